/*
 * Binding for the pager screen that receives its views already resolved and binds no data. Its
 * dirty flag only records that a rebind was requested, from invalidateAll until executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class PagerBinding extends PagerBindingBase
{
    /**
     * Maps seven view ids to binding slots 1 to 7.
     */
    public static final SparseIntArray viewIdToIndex;

    /**
     * The flag starts at 0, so hasPendingBindings returns false until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public PagerBinding(Object obj, View view,
                        ImageView logo, ImageView secondImage, ImageView thirdImage,
                        ViewPager viewPager, ConstraintLayout constraintLayout,
                        HorizontalScrollView scrollView)
    {
        super(obj, view, logo, secondImage, thirdImage, viewPager, constraintLayout, scrollView);
    }

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;

        sparseIntArray.put(2131362360, 1);
        sparseIntArray.put(2131362306, 2);
        sparseIntArray.put(2131362041, 3);
        sparseIntArray.put(2131362133, 4);
        sparseIntArray.put(2131362134, 5);
        sparseIntArray.put(2131362135, 6);
        sparseIntArray.put(2131361935, 7);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings through ViewDataBinding's usual pending-bind
        // path.
        requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so executing only clears the flag.
            dirtyFlags = 0L;
        }
    }
}
