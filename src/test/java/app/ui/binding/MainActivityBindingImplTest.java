/*
 * Inflates the main screen layout through DataBindingUtil under the app theme and checks the
 * generated binding. It checks the binding's type, its place as the root's data-binding tag, and
 * that every bound field is the view found by id. Both included layouts must become nested
 * bindings in the right places. Setting the drawer binding's checked flag must change its title
 * colour and toggle once the main binding rebinds.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixrolix.awax.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityBindingImplTest {
    @Test
    public void inflatedMainScreenBindsItsViewsAndIncludes() {
        // Wrapping the plain Application in AppTheme gives the inflated views the app's theme
        // attributes.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MainActivityBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_main_screen, null, false);
        assertTrue(binding instanceof MainActivityBindingImpl);
        // With a null parent, inflate hands back only the binding, so the root is reached as the
        // drawer layout's parent.
        View root = (View) binding.drawerLayout.getParent();
        assertSame(binding, root.getTag(R.id.dataBinding));
        // The binding sits under the dataBinding tag id, leaving the plain tag empty.
        assertNull(root.getTag());
        assertSame(root.findViewById(R.id.icon_two), binding.iconTwo);
        assertSame(root.findViewById(R.id.ticker_one), binding.tickerOne);
        assertSame(root.findViewById(R.id.label_four), binding.labelFour);
        assertSame(root.findViewById(R.id.switcher_five), binding.switcherFive);
        assertSame(root.findViewById(R.id.blur_overlay), binding.blurOverlay);
        assertSame(root.findViewById(R.id.bottom_frame), binding.bottomFrame);
        assertSame(binding.drawerLayout, binding.navigationView.getParent());
        // The includes become their own bindings, found by their layouts' root tags.
        assertTrue(binding.includedDrawer instanceof SettingsItemBinding);
        View drawerView = binding.includedDrawer.toggle;
        while (drawerView != null && drawerView != binding.navigationView) drawerView = (View) drawerView.getParent();
        assertSame(binding.navigationView, drawerView);
        assertTrue(binding.drawerContent instanceof ProgressCardBinding);
        assertSame(root.findViewById(R.id.support_progress), binding.drawerContent.progressBar);
        // The progress card's overlay is a direct child of the root, not part of the drawer.
        assertSame(root, binding.drawerContent.overlay.getParent());
        // The drawer's `checked` state reaches its views through the main binding's rebind.
        binding.executePendingBindings();
        assertEquals(context.getColor(R.color.colorInactive), binding.includedDrawer.titleText.getCurrentTextColor());
        // invalidateAll marks the included binding dirty; the main binding's
        // executePendingBindings then rebinds it, moving the title from colorInactive to
        // colorLight.
        binding.includedDrawer.checked = true;
        binding.includedDrawer.invalidateAll();
        binding.executePendingBindings();
        assertEquals(context.getColor(R.color.colorLight), binding.includedDrawer.titleText.getCurrentTextColor());
        assertTrue(binding.includedDrawer.toggle.isChecked());
    }
}
