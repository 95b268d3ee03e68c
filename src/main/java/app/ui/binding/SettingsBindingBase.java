/*
 * Data-binding base holding an avatar image, an item list, a ticker and a title, plus a dirty flag
 * that ThemedContentBinding reads to pick its resources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerView;

public abstract class SettingsBindingBase extends androidx.databinding.ViewDataBinding
{
    public final ImageView avatarImage;
    public final RecyclerView itemList;
    public final TickerView tickerView;
    public final TextView titleView;

    public SettingsBindingBase(Object obj, View view, ImageView avatarImage, RecyclerView itemList, TickerView tickerView, TextView titleView)
    {
        super(0, view, obj);
        this.avatarImage = avatarImage;
        this.itemList = itemList;
        this.tickerView = tickerView;
        this.titleView = titleView;
    }
    /**
     * Setting this flag requests no rebind, so call invalidateAll afterwards for the change to
     * show.
     */
    public boolean dirty;
}
