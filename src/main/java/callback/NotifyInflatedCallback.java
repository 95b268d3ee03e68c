/*
 * Fills the title from the model, then swaps the inflated view in for whatever the parent held and
 * runs the slide-up entrance.
 */
package callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.ixrolix.awax.AppUtils;
import com.ixrolix.awax.R;
import com.ixrolix.awax.activity.MainScreenActivity;
import com.ixrolix.awax.model.NotifyModel;

/** Shows the asynchronously inflated REGULAR notice (kind 6) as the only view of contentFrame. */
public final class NotifyInflatedCallback implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final MainScreenActivity activity;
    public final NotifyModel model;

    public NotifyInflatedCallback(int kind, MainScreenActivity activity, NotifyModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // Without text the layout's own title stays.
        if (model.text != null) {
            ((TextView) view.findViewById(R.id.notify_title)).setText(model.text);
        }
        // Clearing first keeps a repeated notice from stacking on an earlier one.
        parent.removeAllViews();
        parent.addView(view);
        AppUtils.showFromBottom(view);
    }
}
