package compat;

import androidx.appcompat.app.ActionBarDrawerToggle;

/** An activity that hands out its own drawer-toggle delegate (AppCompat's DelegateProvider). */
public interface ToggleDelegateProvider extends ActionBarDrawerToggle.DelegateProvider {
}
