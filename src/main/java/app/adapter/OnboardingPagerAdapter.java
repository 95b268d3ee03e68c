/*
 * Supplies a ViewPager with three centred text pages, each built when the pager asks for it and
 * removed when the pager releases it.
 */
package app.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixrolix.awax.R;

/** The three onboarding pages, their texts from onboarding_pages. */
public final class OnboardingPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        // Fixed at three, so onboarding_pages must hold at least three entries or instantiateItem
        // throws for the missing index.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(container.getResources().getStringArray(R.array.onboarding_pages)[position]);
        container.addView(page);
        // Returning the view lets destroyItem remove the same object later.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
