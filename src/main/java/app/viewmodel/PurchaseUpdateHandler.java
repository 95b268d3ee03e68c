package app.viewmodel;

import android.util.Log;

import billing.BillingListener;
import billing.BillingResponse;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseUpdateHandler implements BillingListener {
   public final MarketShopViewModel viewModel;

   public PurchaseUpdateHandler(MarketShopViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final void onPurchasesUpdated(BillingResponse result, List list) {
      MarketShopViewModel viewModel = this.viewModel;
      Log.d("MarketShopViewModel", "onPurchasesUpdated: responseCode = " + result.responseCode + " " + result.debugMessage);
      Log.d("MarketShopViewModel", "onPurchasesUpdated: purchases=" + list);
      int responseCode = result.responseCode;
      // Code 1 is dropped without an error, and every other non-zero code is reported through
      // errors. Only code 0 with a non-null list reaches handlePurchase.
      if (responseCode != 1) {
         if (responseCode != 0) {
            Exception error = new Exception("billingResult code: " + result.responseCode);
            viewModel.errors.h(error);
         }

         if (list != null && result.responseCode == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
               viewModel.handlePurchase(purchase);
            }
         }
      }
   }

   /**
    * purchases is updated before loading is cleared.
    */
   public final void postPurchases(ArrayList list) {
      MarketShopViewModel viewModel = this.viewModel;
      viewModel.purchases.h(list);
      viewModel.loading.h(false);
   }

   /**
    * Every purchase goes to handlePurchase, which only verifies unacknowledged purchases whose
    * state maps to 1.
    */
   public final void handlePurchases(List list) {
      MarketShopViewModel viewModel = this.viewModel;
      for (Purchase purchase : (List<Purchase>) list) {
         viewModel.handlePurchase(purchase);
      }
   }
}
