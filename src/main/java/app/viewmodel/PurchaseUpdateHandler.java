/*
 * Lets one class answer every Play Billing callback for MarketShopViewModel, turning each into a
 * view model call or a LiveData update. Setup success triggers queryProducts. Its product details
 * come back as a PlanItem list, and its owned purchases go one by one to handlePurchase, as do
 * purchases reported by onPurchasesUpdated.
 */
package app.viewmodel;

import android.util.Log;

import app.billing.PlanItem;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's billing listener: connection state, product details (posted as plans), owned
 * purchases and purchase updates.
 */
public final class PurchaseUpdateHandler implements PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener {
   public final MarketShopViewModel viewModel;

   public PurchaseUpdateHandler(MarketShopViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onPurchasesUpdated(BillingResult result, List list) {
      MarketShopViewModel viewModel = this.viewModel;
      Log.d("MarketShopViewModel", "onPurchasesUpdated: responseCode = " + result.getResponseCode() + " " + result.getDebugMessage());
      Log.d("MarketShopViewModel", "onPurchasesUpdated: purchases=" + list);
      int responseCode = result.getResponseCode();
      // Code 1 is USER_CANCELED and is dropped without an error; any other non-zero code posts an
      // error, and only code 0 with a list processes purchases.
      if (responseCode != 1) {
         if (responseCode != 0) {
            Exception error = new Exception("billingResult code: " + result.getResponseCode());
            viewModel.errors.setValue(error);
         }

         if (list != null && result.getResponseCode() == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
               viewModel.handlePurchase(purchase);
            }
         }
      }
   }

   /**
    * Posts the plans and clears loading; on the success path, this is where the loading set by
    * connect() ends.
    */
   public final void postPurchases(ArrayList list) {
      MarketShopViewModel viewModel = this.viewModel;
      viewModel.purchases.setValue(list);
      viewModel.loading.setValue(false);
   }

   public final void handlePurchases(List list) {
      MarketShopViewModel viewModel = this.viewModel;
      for (Purchase purchase : (List<Purchase>) list) {
         viewModel.handlePurchase(purchase);
      }
   }

   /** A failed setup is shown as the billing service error, whose Ok connects again. */
   @Override
   public final void onBillingSetupFinished(BillingResult result) {
      if (result.getResponseCode() == 0) {
         viewModel.queryProducts();
      } else {
         viewModel.loading.setValue(false);
         viewModel.purchaseStatus.setValue(new Exception(result.getDebugMessage()));
      }
   }

   @Override
   public final void onBillingServiceDisconnected() {
   }

   @Override
   public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
      ArrayList<PlanItem> plans = new ArrayList<>();
      for (ProductDetails d : details) {
         plans.add(new PlanItem(d.getProductId(), d));
      }
      postPurchases(plans);
   }

   @Override
   public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
      handlePurchases(purchases);
   }
}
