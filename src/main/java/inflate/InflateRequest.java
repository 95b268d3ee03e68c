/*
 * Mutable and pooled; passed to InflateQueue and back through the owner's handler, with view left
 * null when background inflation threw.
 */
package inflate;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import view.AsyncInflaterHolder;

/** One pending inflation: layout, parent, listener, and the view once inflated. */
public final class InflateRequest {
    public AsyncInflaterHolder owner;
    public int resId;
    public ViewGroup parent;
    public AsyncLayoutInflater.OnInflateFinishedListener callback;
    public View view;
}
