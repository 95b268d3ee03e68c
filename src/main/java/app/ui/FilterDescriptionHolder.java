/*
 * Extends the filter row holder with an HTML description and an icon that shows whether it is
 * expanded. bind draws the base row and then sets the description's visibility and the icon from
 * expanded. HeightAnimationListener reads the same flag when it animates the height.
 */
package app.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrolix.awax.model.FilterModel;

import java.util.List;

public final class FilterDescriptionHolder extends FilterItemHolder {
    public static final int DEFAULT_TYPE;
    public ImageView icon;
    public boolean expanded;
    public TextView descriptionView;

    static {
        DEFAULT_TYPE = 0;
    }

    public FilterDescriptionHolder(View parent, List<FilterModel> items) {
        super(parent, items);
    }

    @Override
    public final void bind(FilterModel filterModel) {
        super.bind(filterModel);
        // The description is parsed as HTML, so markup in the stored text shows formatted; the
        // adapter only uses this holder when the description is not blank.
        Spanned description = Html.fromHtml(filterModel.description);
        TextView descriptionView = this.descriptionView;
        descriptionView.setText(description);
        // Expanded shows the text and picks one icon; collapsed hides the text and picks the other
        // icon.
        descriptionView.setVisibility(expanded? View.VISIBLE : View.GONE);
        icon.setImageResource(expanded? 2131230948 : 2131230944);
    }
}
