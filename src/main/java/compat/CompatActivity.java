package compat;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompat's activity under the name the app's screens use; it hands out AppCompat's drawer-toggle delegate. */
public class CompatActivity extends AppCompatActivity implements ToggleDelegateProvider {
}
