/*
 * Data-binding base for the main screen layout. It holds final references to the drawer, the
 * navigation view, two included layout bindings, image switchers, icons, and ticker views paired
 * with labels. The subclass resolves each view from its layout and passes them all in through the
 * single constructor. Nothing here binds data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.robinhood.ticker.TickerView;
import com.ixrolix.awax.views.BlurAndDimView;

public abstract class MainActivityBindingBase extends androidx.databinding.ViewDataBinding
{
    public final FrameLayout bottomFrame;
    public final RelativeLayout bottomBar;
    public final BlurAndDimView blurOverlay;
    public final FrameLayout contentFrame;
    /**
     * Included-layout binding that the subclass fills from view slot 3 and links with
     * setContainedBinding.
     */
    public final ProgressItemBinding drawerContent;
    public final DrawerLayout drawerLayout;
    /**
     * Included-layout binding taken from slot 2; its include sits inside the navigation view.
     */
    public final ToggleSettingsBinding includedDrawer;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final FrameLayout overlayFrame;
    public final NavigationView navigationView;
    public final TextView labelOne;
    /**
     * Each ticker pairs with the label declared before it, and the subclass takes the pairs from
     * adjacent slots, for example labelOne at 16 and tickerOne at 15.
     */
    public final TickerView tickerOne;
    public final TextView labelTwo;
    public final TickerView tickerTwo;
    public final TextView labelThree;
    public final TickerView tickerThree;
    public final TextView labelFour;
    public final TickerView tickerFour;
    public final TextView labelFive;
    /**
     * There are five switchers plus topSwitcher, which the subclass takes from slots 14, 9, 20,
     * 17, 23 and 6.
     */
    public final ImageSwitcher switcherOne;
    public final ImageSwitcher switcherTwo;
    public final ImageSwitcher switcherThree;
    public final ImageSwitcher switcherFour;
    public final ImageSwitcher switcherFive;
    public final ImageSwitcher topSwitcher;

    /**
     * The parameter order differs from the field order and must match the positional call in the
     * subclass. Many neighbouring parameters share a type, such as the run of ImageSwitchers, so a
     * swapped argument still compiles and silently binds the wrong view.
     */
    public MainActivityBindingBase(
            Object obj,
            View view,
            ImageSwitcher topSwitcher,
            FrameLayout contentFrame,
            ProgressItemBinding drawerContent,
            FrameLayout bottomFrame,
            BlurAndDimView blurOverlay,
            FrameLayout overlayFrame,
            DrawerLayout drawerLayout,
            ToggleSettingsBinding includedDrawer,
            ImageSwitcher switcherOne,
            ImageSwitcher switcherTwo,
            ImageView iconOne,
            ImageSwitcher switcherThree,
            ImageSwitcher switcherFour,
            ImageSwitcher switcherFive,
            ImageView iconTwo,
            RelativeLayout bottomBar,
            NavigationView navigationView,
            ImageView iconThree,
            TextView labelOne,
            TickerView tickerOne,
            TextView labelTwo,
            TickerView tickerTwo,
            TextView labelThree,
            TickerView tickerThree,
            TextView labelFour,
            TickerView tickerFour,
            TextView labelFive)
    {
        super(2, view, obj);
        this.topSwitcher = topSwitcher;
        this.contentFrame = contentFrame;
        this.drawerContent = drawerContent;
        this.bottomFrame = bottomFrame;
        this.blurOverlay = blurOverlay;
        this.overlayFrame = overlayFrame;
        this.drawerLayout = drawerLayout;
        this.includedDrawer = includedDrawer;
        this.switcherOne = switcherOne;
        this.switcherTwo = switcherTwo;
        this.iconOne = iconOne;
        this.switcherThree = switcherThree;
        this.switcherFour = switcherFour;
        this.switcherFive = switcherFive;
        this.iconTwo = iconTwo;
        this.bottomBar = bottomBar;
        this.navigationView = navigationView;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.tickerOne = tickerOne;
        this.labelTwo = labelTwo;
        this.tickerTwo = tickerTwo;
        this.labelThree = labelThree;
        this.tickerThree = tickerThree;
        this.labelFour = labelFour;
        this.tickerFour = tickerFour;
        this.labelFive = labelFive;
    }
}
