/*
 * Data-binding base for the pager layout that keeps the ViewPager, its ConstraintLayout container
 * and the HorizontalScrollView as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBindingBase extends androidx.databinding.ViewDataBinding
{
    public final ViewPager viewPager;
    public final ConstraintLayout container;
    public final HorizontalScrollView scrollView;

    /**
     * The arguments arrive in the same positional order that PagerBinding passes them.
     */
    public PagerBindingBase(Object parent, View root, ImageView logo, ImageView secondImage, ImageView thirdImage, ViewPager viewPager, ConstraintLayout container, HorizontalScrollView scrollView)
    {
        super(0, root, parent);
        this.viewPager = viewPager;
        this.container = container;
        this.scrollView = scrollView;
    }
}
