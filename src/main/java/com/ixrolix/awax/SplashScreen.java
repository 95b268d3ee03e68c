/*
 * Splash activity that inflates its layout, gets the SplashViewModel scoped to this activity, and
 * attaches a SplashStateObserver to each of three observable states, passing the integers 0, 2 and
 * 1 respectively.
 */
package com.ixrolix.awax;

import app.viewmodel.SplashViewModel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public class SplashScreen extends AppCompatActivity {

   public SplashViewModel viewModel;

   public static final int INITIAL_MODE = 0;

   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558541);
      this.viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
      this.viewModel.startState.observe(this, new SplashStateObserver(this, 0));
      this.viewModel.authState.observe(this, new SplashStateObserver(this, 2));
      this.viewModel.errorState.observe(this, new SplashStateObserver(this, 1));
   }
}
