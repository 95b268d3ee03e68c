/*
 * Hosts the shop screen: onCreate inflates the layout, gets a MarketShopViewModel and attaches one
 * MarketShopObserver to each of the model's six LiveData streams. The observers are told apart by
 * an index from 0 to 5. backClick ends the screen with RESULT_CANCELED.
 */
package com.ixrolix.awax.activity;

import app.ui.MarketShopObserver;

import app.viewmodel.MarketShopViewModel;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.datepicker.BackOrToggleClickListener;
import com.ixrolix.awax.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public class MarketShopActivity extends AppCompatActivity {

    public static final int RESULT_CANCELED = 0;

    public static final int INITIAL_STATE = 0, REQUEST_CODE = 0;

    public MarketShopViewModel viewModel;

    public View loadingView;

    /**
     * A caller that acts only on RESULT_OK, such as PromocodeActivity with request 358, leaves its
     * input unchanged when this returns.
     */
    public void backClick(View backButton) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // The provider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(MarketShopViewModel.class);

        findViewById(R.id.backButton).setOnClickListener(new BackOrToggleClickListener(this, 3));

        loadingView = findViewById(R.id.progressbar);

        // Each observer is tied to this activity's lifecycle, so updates stop reaching it once the
        // activity is destroyed.
        viewModel.loading.observe(this, new MarketShopObserver(this, 0));
        viewModel.products.observe(this, new MarketShopObserver(this, 1));
        viewModel.purchases.observe(this, new MarketShopObserver(this, 2));
        viewModel.purchaseError.observe(this, new MarketShopObserver(this, 3));
        viewModel.purchaseStatus.observe(this, new MarketShopObserver(this, 4));
        viewModel.errors.observe(this, new MarketShopObserver(this, 5));
    }
}
