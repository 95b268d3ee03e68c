/*
 * Gives the app's screens shared setup: a theme that follows whether VpnServiceImpl is running,
 * two cached bar colours, and a back button wired after resume. onCreate must fill darkColor and
 * lightColor before the navigation and status bar helpers are used, because both helpers read
 * those fields. Subclasses may override backClick and resolveTheme.
 */
package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.android.material.datepicker.BackOrToggleClickListener;
import com.ixrolix.awax.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends AppCompatActivity {
   public int darkColor;
   public int lightColor;

   /**
    * Only closes the current activity; subclasses may override it.
    */
   public void backClick(View view) {
      this.finish();
   }

   public int resolveTheme() {
      // Chooses between two theme resources depending on whether VpnServiceImpl reports itself
      // running.
      return VpnServiceImpl.running ? 2131951633 : 2131951634;
   }

   /**
    * On API 26 and above, dark clears the light-navigation-bar flag and sets darkColor; otherwise
    * it sets the flag and lightColor. Older versions are left as they are.
    */
   public final void applyNavigationBarStyle(boolean dark) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // Reading the current flags first keeps every other system UI flag when only this bit is
         // toggled.
         int flags = this.getWindow().getDecorView().getSystemUiVisibility();
         if (dark) {
            this.getWindow().getDecorView().setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            this.getWindow().setNavigationBarColor(this.darkColor);
         } else {
            this.getWindow().getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            this.getWindow().setNavigationBarColor(this.lightColor);
         }
      }
   }

   /**
    * Only restyles the navigation bar.
    */
   public final void onProtectionEnabled(boolean dark) {
      this.applyNavigationBarStyle(dark);
   }

   /**
    * Only restyles the status bar.
    */
   public final void onProtectionDisabled(boolean dark) {
      this.applyStatusBarStyle(dark);
   }

   public final void applyStatusBarStyle(boolean dark) {
      // Only changes anything from API 27 on; below that the call does nothing.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
         if (dark) {
            int flags = this.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            this.getWindow().getDecorView().setSystemUiVisibility(flags);
            this.getWindow().setStatusBarColor(this.darkColor);
         } else {
            View decorView = this.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(this.lightColor);
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The colours are cached here so the bar helpers can use them without looking them up again.
      this.darkColor = ContextCompat.getColor(this, 2131099701);
      this.lightColor = ContextCompat.getColor(this, 2131099722);
      int theme = this.resolveTheme();
      // A zero from resolveTheme skips setTheme, so the activity keeps the theme it already has.
      if (theme != 0) {
         this.setTheme(theme);
      }
   }

   /**
    * The back button is looked up after resume, once the subclass has set its layout; screens
    * without one are skipped.
    */
   @Override
   public void onPostResume() {
      super.onPostResume();
      View back = this.findViewById(R.id.back_btn);
      if (back != null) {
         back.setOnClickListener(new BackOrToggleClickListener(this, 1));
      }
   }
}
