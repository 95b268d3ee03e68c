/*
 * Concrete binding for the main screen. Static tables tell mapBindings how to fill 32 slots from
 * two tagged views, two included layouts and 28 views found by id, and the constructor casts those
 * slots into the base fields. Its overrides forward invalidation, pending checks and execution to
 * both included bindings. The layout binds no variables of its own, so the dirty flags only record
 * that a rebind was requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.robinhood.ticker.TickerView;
import com.ixrolix.awax.views.BlurAndDimView;

import androidx.databinding.ViewDataBinding;

public final class MainActivityBindingImpl extends MainActivityBindingBase
{
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set at construction, and the constructor's invalidateAll then overwrites this
     * with 8.
     */
    public long dirtyFlags = -1L;

    static
    {
        // The table is sized to the 32 slots, and each array is indexed by the slot of the view
        // that contains the include.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(32);

        Object idArrays;
        Object arrays;
        Object startRootTags;

        {
            // The include layout_tech_support sits in slot 0, the root, and its binding lands in
            // slot 3 with the given layout id.
            String[] ids = {"layout_tech_support"};
            int[] indexes = {3};
            int[] layoutIds = {2131558479};

            idArrays = includes.layouts;
            arrays = includes.indexes;
            startRootTags = includes.layoutIds;

            ((String[][]) idArrays)[0] = ids;
            ((int[][]) arrays)[0] = indexes;
            ((int[][]) startRootTags)[0] = layoutIds;
        }

        {
            // include_drawer sits in slot 1, the navigation view, and its binding lands in slot 2.
            String[] ids = {"include_drawer"};
            int[] indexes = {2};
            int[] layoutIds = {2131558466};

            ((String[][]) idArrays)[1] = ids;
            ((int[][]) arrays)[1] = indexes;
            ((int[][]) startRootTags)[1] = layoutIds;
        }

        {
            // Maps view ids to slots 4 to 31 for views with no binding tag, and the constructor
            // reads those slots by the same numbers.
            sViewsWithIds = new SparseIntArray();

            sViewsWithIds.put(2131362053, 4);
            sViewsWithIds.put(2131362199, 5);
            sViewsWithIds.put(2131361907, 6);
            sViewsWithIds.put(2131362195, 7);
            sViewsWithIds.put(2131362158, 8);
            sViewsWithIds.put(2131362140, 9);
            sViewsWithIds.put(2131362157, 10);
            sViewsWithIds.put(2131362439, 11);
            sViewsWithIds.put(2131362533, 12);
            sViewsWithIds.put(2131362141, 13);
            sViewsWithIds.put(2131362132, 14);
            sViewsWithIds.put(2131362490, 15);
            sViewsWithIds.put(2131362489, 16);
            sViewsWithIds.put(2131362146, 17);
            sViewsWithIds.put(2131362503, 18);
            sViewsWithIds.put(2131362502, 19);
            sViewsWithIds.put(2131362145, 20);
            sViewsWithIds.put(2131362498, 21);
            sViewsWithIds.put(2131362497, 22);
            sViewsWithIds.put(2131362149, 23);
            sViewsWithIds.put(2131362512, 24);
            sViewsWithIds.put(2131362511, 25);
            sViewsWithIds.put(2131361949, 26);
            sViewsWithIds.put(2131361919, 27);
            sViewsWithIds.put(2131362050, 28);
            sViewsWithIds.put(2131362051, 29);
            sViewsWithIds.put(2131362021, 30);
            sViewsWithIds.put(2131361869, 31);
        }

        sIncludes = includes;
    }

    public MainActivityBindingImpl(View view)
    {
        // Walks the view tree once and fills the 32 slots using tags, the include table and the id
        // map.
        Object[] views = mapBindings(null, view, 32, sIncludes, sViewsWithIds);
        ImageSwitcher topSwitcher = (ImageSwitcher) views[6];
        FrameLayout contentFrame = (FrameLayout) views[27];
        ProgressItemBinding drawerContent = (ProgressItemBinding) views[3];
        FrameLayout bottomFrame = (FrameLayout) views[30];
        BlurAndDimView blurOverlay = (BlurAndDimView) views[28];
        FrameLayout overlayFrame = (FrameLayout) views[29];
        DrawerLayout drawerLayout = (DrawerLayout) views[4];
        ToggleSettingsBinding includedDrawer = (ToggleSettingsBinding) views[2];
        ImageSwitcher switcherOne = (ImageSwitcher) views[14];
        ImageSwitcher switcherTwo = (ImageSwitcher) views[9];
        ImageView iconOne = (ImageView) views[13];
        ImageSwitcher switcherThree = (ImageSwitcher) views[20];
        ImageSwitcher switcherFour = (ImageSwitcher) views[17];
        ImageSwitcher switcherFive = (ImageSwitcher) views[23];
        ImageView iconTwo = (ImageView) views[8];
        // Each cast must agree with the slot numbers in the static tables, so changing the layout
        // means renumbering here and in sViewsWithIds together.
        super(null, view, topSwitcher, contentFrame, drawerContent, bottomFrame,
                blurOverlay, overlayFrame, drawerLayout, includedDrawer, switcherOne,
                switcherTwo, iconOne, switcherThree, switcherFour, switcherFive, iconTwo,
                (RelativeLayout) views[5], (NavigationView) views[1], (ImageView) views[11],
                (TextView) views[16], (TickerView) views[15], (TextView) views[22],
                (TickerView) views[21], (TextView) views[19], (TickerView) views[18],
                (TextView) views[25], (TickerView) views[24], (TextView) views[12]);

        // setContainedBinding ties the included binding to this one, and the link is skipped when
        // the slot came back empty.
        ProgressItemBinding drawer = this.drawerContent;
        if(drawer != null)
        {
            setContainedBinding(drawer);
        }

        ToggleSettingsBinding toggle = this.includedDrawer;
        if(toggle != null)
        {
            setContainedBinding(toggle);
        }

        ((CoordinatorLayout) views[0]).setTag(null);
        // The data-binding tags on the root and the navigation view served only to locate them, so
        // they are cleared.
        navigationView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // The method checks its own flags under the lock and asks the included bindings
            // outside it.
            if(dirtyFlags != 0L) return true;
        }

        if(includedDrawer.hasPendingBindings()) return true;

        if(drawerContent.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value makes hasPendingBindings return true until executeBindings clears
            // it.
            dirtyFlags = 8L;
        }

        includedDrawer.invalidateAll();
        drawerContent.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // The flags are cleared before the included bindings run, so an invalidation that
            // arrives during their execution is kept for the next pass.
            dirtyFlags = 0L;
        }

        includedDrawer.executePendingBindings();
        drawerContent.executePendingBindings();
    }
}
