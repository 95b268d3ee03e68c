package includes;

import androidx.databinding.ViewDataBinding;

/**
 * The include table that MainActivityBindingImpl fills: data binding's IncludedLayouts.
 */
public class ViewModelProviderHelper extends ViewDataBinding.IncludedLayouts {
    public ViewModelProviderHelper(int bindingCount) {
        super(bindingCount);
    }
}
