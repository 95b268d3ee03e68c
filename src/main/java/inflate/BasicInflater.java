/*
 * cloneInContext returns the same class, so derived inflaters stay factory-free. An unqualified
 * tag such as TextView is tried as android.widget.TextView, then under android.webkit. and
 * android.app., and only then by the default lookup.
 */
package inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** A LayoutInflater without factories, safe off the UI thread; tries the framework widget packages first. */
public final class BasicInflater extends LayoutInflater {
    public BasicInflater(Context context) {
        super(context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new BasicInflater(newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        for (String prefix : new String[]{"android.widget.", "android.webkit.", "android.app."}) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // Try the next package.
            }
        }
        // The default lookup uses the android.view. prefix, so a plain View tag lands here.
        return super.onCreateView(name, attrs);
    }
}
