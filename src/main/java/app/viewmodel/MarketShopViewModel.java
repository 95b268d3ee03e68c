/*
 * Runs an in-app shop on Google Play Billing: the constructor builds a billing client and
 * connects, and once setup succeeds the three in-app products, the owned purchases and the
 * purchase history are queried. Product details come back through PurchaseUpdateHandler and are
 * posted as plans. Owned or newly bought purchases flow into handlePurchase, and completed
 * unacknowledged ones are sent to the app's server by verifyPurchase. PurchaseFailureCallback
 * handles the outcome of that request: it clears loading and posts either the key code or a
 * PurchaseException. Results reach the screen through LiveData written with setValue, so these
 * calls belong on the main thread.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsParams.Product;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.ixrolix.awax.activity.MarketShopActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import api.ApiClient;
import retrofit2.Call;

/**
 * The billing connection is opened in the constructor and ended in endConnection().
 */
public final class MarketShopViewModel extends AndroidViewModel {
    /**
     * Lives from construction until onCleared ends its connection; connect() reuses this client
     * and never builds a new one.
     */
    public final BillingClient billingClient;
    public final MutableLiveData errors = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    /**
     * Receives the licence key code posted after a verified purchase; the product plans are posted
     * to purchases instead.
     */
    public final MutableLiveData products = new MutableLiveData();
    public final MutableLiveData purchaseError = new MutableLiveData();
    /**
     * Holds an Exception carrying the billing debug message when setup fails.
     */
    public final MutableLiveData purchaseStatus = new MutableLiveData();
    public final MutableLiveData purchases = new MutableLiveData();

    public MarketShopViewModel(Application application) {
        super(application);
        Context applicationContext;
        applicationContext = application.getApplicationContext();
        // The same handler type is the purchases-updated listener here and a fresh per-call
        // listener in connect() and queryProducts(); each instance only forwards to this view
        // model.
        PurchaseUpdateHandler updateHandler = new PurchaseUpdateHandler(this);
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // Pending purchases are enabled; handlePurchase leaves them alone while their state is
            // 2.
            this.billingClient = BillingClient.newBuilder(applicationContext).setListener(updateHandler).enablePendingPurchases().build();
            this.connect();
        }
    }

    /**
     * Builds the query entry for one product; "inapp" is the Play Billing one-time product type,
     * the same type the purchase queries use.
     */
    public static Product buildInAppParams(String productId) {
        Product.Builder productBuilder = Product.newBuilder();
        productBuilder.setProductId(productId);
        productBuilder.setProductType("inapp");
        return productBuilder.build();
    }

    @Override
    protected final void onCleared() {
        endConnection();
    }

    public final void endConnection() {
        this.billingClient.endConnection();
    }

    /**
     * Sets loading first; a connected client queries products at once, otherwise
     * onBillingSetupFinished queries them on success or clears loading on failure.
     */
    public final void connect() {
        this.loading.setValue(true);
        BillingClient client = this.billingClient;
        if (client.isReady()) {
            this.queryProducts();
        } else {
            client.startConnection(new PurchaseUpdateHandler(this));
        }
    }

    /**
     * Retries through the same path as connect().
     */
    public final void reload() {
        connect();
    }

    public final void handlePurchase(Purchase purchase) {
        Log.d("MarketShopViewModel", "handlePurchase: " + purchase);
        // Any state other than 2 (pending) is treated as purchased, so only non-pending purchases
        // not yet acknowledged go on to verification.
        int purchaseState = 1;
        if (purchase.getPurchaseState() == 2) {
            purchaseState = 2;
        }

        if (purchaseState == 1) {
            if (!purchase.isAcknowledged()) {
                this.verifyPurchase(purchase);
            }
        }
    }

    public final void queryProducts() {
        loading.setValue(true);

        QueryProductDetailsParams.Builder quseryProductDetailsParams = QueryProductDetailsParams.newBuilder();
        int responseCode = MarketShopActivity.REQUEST_CODE;
        ImmutableList productList = ImmutableList.of(
                buildInAppParams("4"),
                buildInAppParams("2"),
                buildInAppParams("3")
        );
        // The list is built just above, so neither the null branch nor the empty branch is reached
        // with these three ids.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        } else {
            // Collects each product's type, skipping play_pass_subs; all three here are "inapp",
            // so the set ends with one entry and the query proceeds.
            Set<String> productedTypes = new HashSet<>();
            Iterator iterator = productList.iterator();

            while (iterator.hasNext()) {
                Product product = (Product) iterator.next();
                if ("play_pass_subs".equals(product.productType)) {
                    continue;
                }
                productedTypes.add(product.productType);
            }

            if (productedTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            } else {
                quseryProductDetailsParams.setProductList(productList);
                QueryProductDetailsParams params = quseryProductDetailsParams.build();
                PurchaseUpdateHandler listener = new PurchaseUpdateHandler(this);

                // The three queries finish independently and in any order: details post the plans
                // and clear loading, owned purchases go to handlePurchase, and history records are
                // only logged.
                billingClient.queryProductDetailsAsync(params, listener);
                QueryPurchasesParams.Builder params2 = QueryPurchasesParams.newBuilder();
                params2.setProductType("inapp");
                billingClient.queryPurchasesAsync(params2.build(), new PurchaseUpdateHandler(this));
                QueryPurchaseHistoryParams.Builder params3 = QueryPurchaseHistoryParams.newBuilder();
                params3.setProductType("inapp");
                billingClient.queryPurchaseHistoryAsync(params3.build(), (result, list) -> list.forEach(new PurchaseHistoryLogger(0)));
            }
        }
    }

    /**
     * Only the first product id is sent, with the token, the stored device id and a fixed package
     * name; loading stays true until the callback clears it.
     */
    public final void verifyPurchase(Purchase purchase) {
        loading.setValue(true);
        purchase.getPurchaseToken();
        Log.d("MarketShopViewModel", "verifyPurchase: " + (String) purchase.getProducts().get(0) + " token: " + purchase.getPurchaseToken());
        ApiClient apiClient = ApiClient.instance;
        String productId = (String) purchase.getProducts().get(0);
        String token = purchase.getPurchaseToken();
        String deviceId = apiClient.settings.getAwaxDeviceId();
        String packageName = "com.dalrano.app";

        Call call = apiClient.service.verifyPurchase(productId, token, deviceId, packageName);

        // Variant 1 routes both outcomes back here: failure posts a PurchaseException to
        // purchaseError, success posts the key code to products.
        call.enqueue(new PurchaseFailureCallback(this, purchase, 1));

    }

    /** A purchase whose verification failed, with the reason. */
    public static final class PurchaseException extends Exception {
        /**
         * The purchase whose verification failed, so the screen can act on that purchase.
         */
        public final Purchase purchase;

        public PurchaseException(Purchase purchase, String message) {
            super(message);
            this.purchase = purchase;
        }
    }
}
