/*
 * Binding that themes its avatar, background and two titles from the inherited dirty flag:
 * executeBindings picks one of two sets of drawable and colour resources and applies them. Its 13
 * slots come from four tagged views and nine views found by id, with no included layouts.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemedContentBinding extends SettingsBindingBase
{
    public static final SparseIntArray viewIdToIndex;
    /**
     * All bits are set at construction, and the constructor's invalidateAll then replaces them
     * with 2.
     */
    public long dirtyFlags = -1;

    public final RelativeLayout rootLayout;
    public final TextView titleView2;

    public ThemedContentBinding(View view)
    {
        // Slots 0 to 3 are the tagged views, while the list at slot 12 and the ticker at slot 8
        // come from the id map.
        Object[] views = mapBindings(null, view, 13, null, viewIdToIndex);
        super(null, view, (ImageView) views[1], (RecyclerView) views[12], (TickerView) views[8], (TextView) views[3]);
        avatarImage.setTag(null);
        rootLayout = (RelativeLayout) views[0];
        rootLayout.setTag(null);
        titleView2 = (TextView) views[2];
        titleView2.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
        if(dirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        long flags;
        synchronized (this)
        {
        // The flags are read and cleared under the lock, so an invalidateAll that arrives during
        // the pass is kept for the next one.
        flags = dirtyFlags;
        dirtyFlags = 0;
        }

        int explicitColor = 0;
        Drawable drawableString = null;
        boolean dirty = this.dirty;
        int explicitColor2 = 0;
        int titleColor = 0;
        // Only the two low bits count: after invalidateAll, 2 & 3 = 2, so the resources are
        // recomputed.
        long changedFlags = flags & 3;
        if(changedFlags != 0)
        {
            boolean explicitColor3 = changedFlags != 0 ? dirty : false;
            // Both masks leave the two low bits clear, so the later flags & 3 test is unaffected;
            // for example, 0x2a8 & 3 = 0.
            if(changedFlags != 0) flags |= explicitColor3 ? 0x2a8 : 0x154;
            drawableString = AppCompatResources.getDrawable(avatarImage.getContext(), explicitColor3 ? 2131230953 : 2131230954);
            // The two sets swap roles: the colour resource used for both titles when dirty is true
            // becomes the root background when dirty is false.
            explicitColor = explicitColor3 ? getColorFromResource(rootLayout, 2131099701) : getColorFromResource(rootLayout, 2131099722);
            explicitColor2 = explicitColor3 ? getColorFromResource(titleView2, 2131099722) : getColorFromResource(titleView2, 2131099704);
            titleColor = explicitColor3 ? getColorFromResource(titleView, 2131099722) : getColorFromResource(titleView, 2131099704);
        }
        if((flags & 3) != 0L)
        {
            // When nothing changed, the views keep their previous drawable and colours.
            avatarImage.setImageDrawable(drawableString);
            rootLayout.setBackground(new ColorDrawable(explicitColor));
            titleView2.setTextColor(explicitColor2);
            titleView.setTextColor(titleColor);
        }
    }

    static
    {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;

        sparseIntArray.put(2131362101, 4);
        sparseIntArray.put(2131362398, 5);
        sparseIntArray.put(2131362397, 6);
        sparseIntArray.put(2131362177, 7);
        sparseIntArray.put(2131362501, 8);
        sparseIntArray.put(2131362479, 9);
        sparseIntArray.put(2131361924, 10);
        sparseIntArray.put(2131362541, 11);
        sparseIntArray.put(2131362335, 12);
    }
}
