package app.viewmodel;

import billing.BillingConnection;
import billing.Product;
import billing.ProductBuilder;
import billing.ProductDetailsQuery;
import billing.QueryParams;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.A_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.common.collect.ImmutableList;
import com.ixrolix.awax.activity.MarketShopActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import api.ApiClient;
import retrofit2.Call;
import support.BillingAdapter;

/**
 * The billing connection is opened in the constructor and ended in b().
 */
public final class MarketShopViewModel extends androidx.lifecycle.a {
    public final BillingConnection billingClient;
    public final A_2 errors = new A_2();
    public final A_2 loading = new A_2();
    public final A_2 products = new A_2();
    public final A_2 purchaseError = new A_2();
    public final A_2 purchaseStatus = new A_2();
    public final A_2 purchases = new A_2();

    public MarketShopViewModel(Application application) {
        super(application);
        Context applicationContext;
        applicationContext = application.getApplicationContext();
        PurchaseUpdateHandler updateHandler = new PurchaseUpdateHandler(this);
        // The handler is built before the context check. connect() runs last, so loading is
        // already true when construction returns.
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            this.billingClient = new BillingConnection(applicationContext, updateHandler);
            this.connect();
        }
    }

    /**
     * Every product is built as "inapp", which keeps the single-type check in queryProducts
     * satisfied.
     */
    public static Product buildInAppParams(String productId) {
        ProductBuilder productBuilder = new ProductBuilder();
        productBuilder.productId = productId;
        productBuilder.productType = "inapp";
        return new Product(productBuilder);
    }

    @Override
    public final void b() {
        this.billingClient.endConnection();
    }

    /**
     * loading is set before either branch. When the client is not ready, no query runs here and
     * only startConnection is called.
     */
    public final void connect() {
        this.loading.h(true);
        BillingConnection client = this.billingClient;
        if (client.isReady()) {
            this.queryProducts();
        } else {
            client.startConnection(new BillingAdapter(this, 29));
        }
    }

    public final void handlePurchase(Purchase purchase) {
        Log.d("MarketShopViewModel", "handlePurchase: " + purchase);
        // Raw purchaseState 4 maps to 2, and everything else, including a missing field, maps to
        // 1. Only state 1 goes further.
        int purchaseState = 1;
        if (purchase.c.optInt("purchaseState", 1) == 4) {
            purchaseState = 2;
        }

        if (purchaseState == 1) {
            // A missing acknowledged field counts as acknowledged, so such purchases are never
            // sent for verification.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                this.verifyPurchase(purchase);
            }
        }
    }

    public final void queryProducts() {
        loading.h(true);

        BillingAdapter quseryProductDetailsParams = new BillingAdapter();
        int responseCode = MarketShopActivity.REQUEST_CODE;
        ImmutableList productList = ImmutableList.of(
                buildInAppParams("4"),
                buildInAppParams("2"),
                buildInAppParams("3")
        );
        // All three IDs share the type "inapp", so neither check throws with this fixed list.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        } else {
            Set<String> productedTypes = new HashSet<>();
            Iterator iterator = productList.iterator();

            while (iterator.hasNext()) {
                Product product = (Product) iterator.next();
                // play_pass_subs entries are left out when checking that the product types match.
                if ("play_pass_subs".equals(product.productType)) {
                    continue;
                }
                productedTypes.add(product.productType);
            }

            if (productedTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            } else {
                quseryProductDetailsParams.productList = zzai.zzj(productList);
                ProductDetailsQuery params = new ProductDetailsQuery(quseryProductDetailsParams);
                PurchaseUpdateHandler listener = new PurchaseUpdateHandler(this);

                // One call issues three separate requests: product details, owned purchases and
                // purchase history, each with its own listener.
                billingClient.queryProductDetails(params, listener);
                QueryParams params2 = new QueryParams(4);
                params2.productType = "inapp";
                billingClient.queryPurchases(new QueryParams(params2, 0), new PurchaseUpdateHandler(this));
                QueryParams params3 = new QueryParams(2);
                params3.productType = "inapp";
                billingClient.queryPurchaseHistory(new QueryParams(params3), new com.google.android.material.carousel.b_2(13));
            }
        }
    }

    public final void verifyPurchase(Purchase purchase) {
        loading.h(true);
        purchase.b();
        Log.d("MarketShopViewModel", "verifyPurchase: " + (String) purchase.a().get(0) + " token: " + purchase.b());
        ApiClient apiClient = ApiClient.instance;
        // Only the first product ID is sent, so a purchase listing several products is verified
        // under the first.
        String productId = (String) purchase.a().get(0);
        String token = purchase.b();
        String deviceId = apiClient.settings.getAwaxDeviceId();
        String packageName = "com.dalrano.app";

        Call call = apiClient.service.verifyPurchase(productId, token, deviceId, packageName);

        // Variant 1 makes a failure clear loading and report this purchase through purchaseError.
        call.enqueue(new PurchaseFailureCallback(this, purchase, 1));

    }

}
