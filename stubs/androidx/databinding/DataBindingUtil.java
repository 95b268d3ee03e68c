// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not served in the registry): binds through the app's mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new com.ixrolix.awax.DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return bindToAddedViews(activity.getWindow().getDecorView().findViewById(android.R.id.content), 0, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? bindToAddedViews(parent, start, layoutId) : bind(null, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) sMapper.getDataBinder(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(ViewGroup parent, int start, int layoutId) {
        int end = parent.getChildCount();
        if (end - start == 1) return bind(null, parent.getChildAt(end - 1), layoutId);
        View[] children = new View[end - start];
        for (int i = 0; i < children.length; i++) children[i] = parent.getChildAt(start + i);
        return (T) sMapper.getDataBinder(null, children, layoutId);
    }
}
