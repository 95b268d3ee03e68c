/*
 * Keeps the onboarding background in step with the pager by scrolling a view sideways to match the
 * current page position.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.ixrolix.awax.activity.OnboardingActivity;

/** Scrolls the background one page width per page as the pager moves. */
public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {
    public final OnboardingActivity activity;
    public final int width;

    public OnboardingPageListener(OnboardingActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Page index plus fraction gives the distance in pages; with width 1080, position 1 and
        // offset 0.5 scroll to x 1620.
        activity.binding.scrollView.scrollTo((int) ((position + positionOffset) * width), 0);
    }

    /**
     * Selection and scroll state need no action, because scrolling alone drives the background.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
