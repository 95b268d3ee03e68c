package support;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** The lifecycle library's ViewModelProvider under the name the screens use. */
public class ViewModelProviderHelper extends ViewModelProvider {
    public ViewModelProviderHelper(ViewModelStoreOwner owner) {
        super(owner);
    }
}
