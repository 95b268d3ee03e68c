// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served in the registry): the members the app calls.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.awax.R;

public abstract class ViewDataBinding {
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind, mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };

    // Arguments in the order the app's bindings pass them (the library's own order is component, root, count).
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        // Only the root is kept; localFieldCount is ignored, so no observable fields are watched,
        // unlike the library, which makes a listener slot for each.
        mRoot = root;
    }

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    // Runs this binding's own pass; the app's bindings call it on their included bindings.
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) { requestRebind(); return; }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    // Public here: the app calls it from outside a binding (AppStatsActivity). Runs once the root is attached.
    public void requestRebind() {
        if (mContainingBinding != null) { mContainingBinding.requestRebind(); return; }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.mContainingBinding = this;
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    // Public here: the app's mapper calls it.
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag(R.id.dataBinding) != null) return;
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        // A layout tag with no digits after its last underscore throws here; the library checks
        // for digits and leaves such a view unindexed.
        if (isRoot && tag != null && tag.startsWith("layout")) index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        else if (tag != null && tag.startsWith("binding_")) index = Integer.parseInt(tag.substring(8));
        else if (view.getId() > 0 && viewsWithIds != null) {
            int i = viewsWithIds.get(view.getId(), -1);
            if (i >= 0 && bindings[i] == null) bindings[i] = view;
        }
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        String[] layouts = includes != null && index >= 0 ? includes.layouts[index] : null;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = -1;
            if (layouts != null && child.getTag() instanceof String) {
                String t = (String) child.getTag();
                if (t.startsWith("layout/") && t.endsWith("_0")) {
                    for (int k = minInclude; k < layouts.length && include < 0; k++) if (layouts[k].equals(t.substring(7, t.length() - 2))) include = k;
                }
            }
            // Only single-root includes are bound; the library also binds a multi-root include
            // (children tagged _0, _1, …) as one View array.
            if (include >= 0) {
                minInclude = include + 1;
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
