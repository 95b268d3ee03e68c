/*
 * Holds the progress-item views as public final fields for subclass bindings. The constructor
 * takes them in one positional order and stores them under role-named fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressItemBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView imageView;
    public final TextView actionView;
    public final TextView nameView;
    public final LinearLayout container;
    public final TextView detailView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final LinearLayout panel;
    public final FrameLayout overlay;

    /**
     * The parameter order does not match the field order. textView goes to titleView, textView2 to
     * nameView, textView3 to detailView and textView4 to actionView; linearLayout goes to
     * container and linearLayout2 to panel. Subclasses must pass views in this exact order.
     */
    public ProgressItemBinding(Object obj, View view, ImageView imageView, LinearLayout linearLayout, TextView textView,
            LinearLayout linearLayout2, ProgressBar progressBar, FrameLayout frameLayout, TextView textView2, TextView textView3, TextView textView4) {
        super(0, view, obj);
        this.imageView = imageView;
        this.container = linearLayout;
        this.titleView = textView;
        this.panel = linearLayout2;
        this.progressBar = progressBar;
        this.overlay = frameLayout;
        this.nameView = textView2;
        this.detailView = textView3;
        this.actionView = textView4;
    }
}
