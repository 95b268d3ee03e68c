/*
 * Adapts one object to many callback interfaces at once: Retrofit Callback, Play Billing's
 * BillingClientStateListener, and RxJava's Consumer, Predicate, BiConsumer, BiFunction and
 * Function. The constructor stores a target and a kind number. Most interface methods switch on
 * kind and cast target to the type that branch needs, so one kind value means different things in
 * different methods. Network results flow from onResponse or onFailure into a LicenseActivity's
 * views, Hawk storage or view-model state, and a finished billing setup leads to a
 * purchase-history query. A static list of log consumers receives every dispatched content array.
 */
package app.core;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.R;
import com.ixrolix.awax.activity.LicenseActivity;
import com.ixrolix.awax.model.KeyLicenseModel;
import com.ixrolix.awax.model.KeyResponse;
import com.ixrolix.awax.model.UpdateModel;
import com.ixrolix.awax.model.ValidationResponse;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Emitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObserverResourceWrapper;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.DialogClickListener;
import app.ui.KeyResponseTypeToken;
import app.ui.LicenseClickListener;
import app.viewmodel.PromocodeCallback;
import app.viewmodel.PromocodeViewModel;
import app.viewmodel.SplashPurchaseListener;
import app.viewmodel.SplashViewModel;
import app.viewmodel.SupportViewModel;

import api.ApiClient;

/**
 * Nothing checks target's type when an instance is built; a target that does not match what the
 * called method expects for its kind fails later with a ClassCastException.
 */
public final class MultiplexCallback implements Callback, BillingClientStateListener, Consumer, Predicate, BiConsumer, BiFunction, Function {

    /**
     * Required type depends on both kind and the method called: for example, a LicenseActivity for
     * Retrofit kind 0 but a RecyclerView.LayoutManager for the margin helpers with kind 0.
     */
    public Object target;
    /**
     * Kind values with no case of their own fall to each switch's default branch.
     */
    public int kind;

    public MultiplexCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
    
    // The planted log trees; each dispatch hands its content to every tree.
    public static final List<java.util.function.Consumer<Object[]>> FOREST = new CopyOnWriteArrayList<>();

    /**
     * All four dispatch methods have the same body. Iterating a CopyOnWriteArrayList walks a
     * snapshot, so trees added or removed during a dispatch do not affect it.
     */
    public static void dispatchFirst(Object... content) {
        for(var t: FOREST) {
            // Throws NullPointerException on a null entry before accept, since the list itself
            // accepts nulls.
            t.getClass();
            t.accept(content);
        }
    }

    public static void dispatchSecond(Object... content) {
        for(var t: FOREST) {
            t.getClass();
            t.accept(content);
        }
    }

    public static void dispatchThird(Object... content) {
        for(var t: FOREST) {
            t.getClass();
            t.accept(content);
        }
    }

    public static void dispatchFourth(Object... content) {
        for(var t: FOREST) {
            t.getClass();
            t.accept(content);
        }
    }



    @Override
    public boolean test(Object value) {
        return a(value);
    }

    /**
     * For kinds other than 2, target must be a Class; isInstance returns false for null, so a null
     * value fails the test.
     */
    public boolean a(Object value) {
        return switch(kind) {
            case 2 -> {
                throw null;
            }
            default -> ((Class<?>) target).isInstance(value);
        };
    }

    /**
     * Kind 1 runs the target Action and ignores t. Any other kind stores t as the wrapper's
     * current Disposable through DisposableHelper.set, which disposes a replaced one and disposes
     * t at once if the wrapper was already disposed.
     */
    @Override
    public void accept(Object t) throws Exception {
        switch(kind) {
            case 1 -> ((Action) target).run();
            default -> {
                var item = (Disposable) t;
                var parent = (ObserverResourceWrapper) target;
                // Fails fast with NullPointerException when target is null.
                parent.getClass();
                DisposableHelper.set(parent, item);
            }
        }

    }

    /**
     * Kinds 0 to 7 expect an Object[] and unpack it in applyArray. Kind 8 casts through the target
     * Class, and kind 9 sorts with the target Comparator. Other kinds wrap the single object in a
     * one-element array for the target Function.
     */
    @Override
    public Object apply(Object object) throws Exception {
        return switch(kind) {
            case 0 -> applyArray((Object[]) object);
            case 1 -> applyArray((Object[]) object);
            case 2 -> applyArray((Object[]) object);
            case 3 -> applyArray((Object[]) object);
            case 4 -> applyArray((Object[]) object);
            case 5 -> applyArray((Object[]) object);
            case 6 -> applyArray((Object[]) object);
            case 7 -> applyArray((Object[]) object);
            case 8 -> ((Class<?>) target).cast(object);
            case 9 -> {
                List list = (List) object;
                // Sorts in place and returns the same list, so the list must be mutable or sort
                // throws UnsupportedOperationException.
                Collections.sort(list, (Comparator) target);
                yield list;
            }
            default -> {
                Object combined = ((Function) target).apply(new Object[]{object});
                // A null result becomes a NullPointerException carrying this message instead of
                // flowing downstream.
                ObjectHelper.requireNonNull(combined, "The combiner returned a null value");
                yield combined;
            }
        };
    }

    /**
     * The target BiConsumer receives the state and the Emitter. The first argument is returned
     * unchanged, so the state object stays the same across calls.
     */
    @Override
    public Object apply(Object timestamped, Object item) throws Exception {
        ((BiConsumer) target).accept(timestamped, (Emitter) item);
        return timestamped;
    }

    /**
     * Each kind demands an exact array length of kind plus 2 (default demands 9). For kind 0, {a,
     * b} becomes target.apply(a, b), while a three-element array throws "Array of size 2 expected
     * but got 3".
     */
    public Object applyArray(Object[] args) throws Exception {
        return switch(kind) {
            case 0 -> {
                if(args.length != 2) throw new IllegalArgumentException("Array of size 2 expected but got " + args.length);
                var t = (BiFunction) target;
                yield t.apply(args[0], args[1]);
            }
            case 1 -> {
                if(args.length != 3) throw new IllegalArgumentException("Array of size 3 expected but got " + args.length);
                throw null;
            }
            case 2 -> {
                if(args.length != 4) throw new IllegalArgumentException("Array of size 4 expected but got " + args.length);
                throw null;
            }
            case 3 -> {
                if(args.length != 5) throw new IllegalArgumentException("Array of size 5 expected but got " + args.length);
                throw null;
            }
            case 4 -> {
                if(args.length != 6) throw new IllegalArgumentException("Array of size 6 expected but got " + args.length);
                throw null;
            }
            case 5 -> {
                if(args.length != 7) throw new IllegalArgumentException("Array of size 7 expected but got " + args.length);
                throw null;
            }
            case 6 -> {
                if(args.length != 8) throw new IllegalArgumentException("Array of size 8 expected but got " + args.length);
                throw null;
            }
            default -> {
                if(args.length != 9) throw new IllegalArgumentException("Array of size 9 expected but got " + args.length);
                throw null;
            }
        };
    }

    /**
     * Response code comes from kind and the debug message from target, so target must be a String
     * or null here.
     */
    public BillingResult buildParams() {
        var billingResult = BillingResult.newBuilder().setResponseCode(kind).setDebugMessage((String) target).build();
        return billingResult;
    }

    /**
     * Kind 0 measures the horizontal end and other kinds the vertical end, adding the margin
     * outward: for example, decorated right 100 plus right margin 8 gives 108.
     */
    public int getEndWithMargin(View view) {
        return switch(kind) {
            case 0 -> {
                var lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                yield ((RecyclerView.LayoutManager) target).getDecoratedRight(view) + lp.rightMargin;
            }
            default -> {
                var lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                yield ((RecyclerView.LayoutManager) target).getDecoratedBottom(view) + lp.bottomMargin;
            }
        };
    }

    /**
     * For example, decorated left 20 minus left margin 8 gives 12. The view's layout params must
     * be RecyclerView.LayoutParams.
     */
    public int getStartWithMargin(View view) {
        return switch(kind) {
            case 0 -> {
                var lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                yield ((RecyclerView.LayoutManager) target).getDecoratedLeft(view) - lp.leftMargin;
            }
            // Vertical counterpart: decorated top minus top margin.
            default -> {
                var lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                yield ((RecyclerView.LayoutManager) target).getDecoratedTop(view) - lp.topMargin;
            }
        };
    }
    
    @Override
    public void onFailure(Call call, Throwable t) {
        switch(kind) {
            case 0 -> {
                var activity = (LicenseActivity) target;
                Log.e("PaymentActivity", t.getMessage(), t);
                // Hides the spinner before the dialog so the screen does not keep showing progress
                // behind the error.
                activity.progressView.setVisibility(View.INVISIBLE);
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Error");
                dialog.setMessage(t.getMessage());
                dialog.setPositiveButton("Ok", new DialogClickListener(activity, 0));
                dialog.show();
            }
            
            case 1 -> {
                var viewModel = (SupportViewModel) target;
                // Null is the same value onResponse posts for a non-200 code, so observers see one
                // failure state for both paths; postValue may be called off the main thread.
                viewModel.supportState.postValue(null);
            }
            case 2 -> {
                // Kind 2 only logs and reports to Crashlytics; no view state changes.
                Log.e("PromocodeViewModel", "postCode onFailure: ", t);
                FirebaseCrashlytics.getInstance().recordException(t);
            }
            case 3 -> {
                var viewModel = (PromocodeViewModel) target;
                viewModel.loading.setValue(null);
            }
            case 4 -> {
                var viewModel = (SplashViewModel) target;
                // The same failure path is taken from onResponse kind 4 and from a billing setup
                // that did not return OK.
                viewModel.onCheckFailed();
            }
            default -> {
                var callback = (PromocodeCallback) target;
                var viewModel = (SplashViewModel) callback.owner;
                // Worked example: a 500 reply in onResponse's default branch creates
                // IOException("Response code500"), so errorMessage becomes "IOException: Response
                // code500".
                viewModel.errorMessage.setValue(t.getClass().getSimpleName() + ": " + t.getMessage());
            }
        };
    }
    
    @Override
    public void onResponse(Call call, Response response) {
        switch(kind) {
            case 0 -> {
                var activity = (LicenseActivity) target;
                // Controls are restored before the body is examined, so both the success and error
                // branches start from an enabled form.
                activity.progressView.setVisibility(View.GONE);
                activity.activationCodeInput.setEnabled(true);
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.cancelButton.setVisibility(View.VISIBLE);
                // A license is accepted only when the HTTP call succeeded, a body exists and its
                // validation flag is true; every other case goes to the error-body branch.
                if(response.isSuccessful() && response.body() != null && ((KeyResponse) response.body()).validation) {
                    KeyLicenseModel key = ((KeyResponse) response.body()).key;
                    activity.progressView.setVisibility(View.INVISIBLE);
                    // The whole key and its code are persisted under separate Hawk keys before
                    // refreshLicenseInfo reads the new state.
                    Hawk.put("user_license_end", key);
                    Hawk.put("user_activation_code", key.code);
                    activity.refreshLicenseInfo();
                }
                else {
                    ResponseBody promocodeRequest = response.errorBody();
                    // Any failure reading or parsing the error body, including a null one, is
                    // caught and only logged, leaving the controls as set above.
                    try {
                        // The type token supplies the KeyResponse type for Gson parsing of the
                        // error body.
                        Type type = new KeyResponseTypeToken(activity).getType();
                        KeyResponse keyResponse = ApiClient.gson.fromJson(promocodeRequest.charStream(), type);
                        activity.expiryText.setText(keyResponse.message);
                        activity.expiryText.setTextColor(activity.getResources().getColor(R.color.colorDanger));
                        activity.expiryText.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                        activity.actionButton.setImageResource(R.drawable.ic_clear_black_24dp);
                        // Swaps the action button to a clear icon with a new click listener, so
                        // the next tap no longer submits.
                        activity.actionButton.setOnClickListener(new LicenseClickListener(activity, 0));
                    }
                    catch(Exception e) {
                        Log.e("PromocodeRequest", "onResponse: ", e);
                    }
                }
            }
            case 1 -> {
                var viewModel = (SupportViewModel) target;
                // Only exactly 200 publishes the body; any other code, including other 2xx values,
                // posts null.
                if(response.code() == 200) viewModel.supportState.postValue((UpdateModel) response.body());
                else viewModel.supportState.postValue(null);
            }
            case 2 ->
                    PromocodeViewModel.handlePromocodeResponse(((PromocodeViewModel) ((PromocodeCallback) target).owner), response);
            case 3 -> {
                var viewModel = (PromocodeViewModel) target;
                // A success or a missing error body sets loading to the key or null; otherwise the
                // ValidationResponse message is stored in promoCode before loading changes.
                if(response.isSuccessful() || response.errorBody() == null) {
                    if(response.isSuccessful() && response.body() != null) {
                        viewModel.loading.setValue(((KeyResponse) response.body()).key);
                    }
                    else viewModel.loading.setValue(null);
                }
                else {
                    ValidationResponse validationResponse = viewModel.gson.fromJson(response.errorBody().charStream(), ValidationResponse.class);
                    viewModel.promoCode = validationResponse.message;
                    viewModel.loading.setValue(null);
                }
            }
            case 4 -> {
                var body = (KeyResponse) response.body();
                Log.d("SplashVewModel", "checkPurchase: onResponse: " + response.code() + " " + body);
                var viewModel = (SplashViewModel) target;
                // A key code is published only for a present, validated and active key; everything
                // else goes to onCheckFailed.
                if(body != null && body.validation && body.key.isActive())
                    viewModel.licenseCode.setValue(body.key.code);
                else
                    viewModel.onCheckFailed();
            }
            default -> {
                // Only exactly 200 counts as success; other codes are routed into onFailure, whose
                // default branch matches this one because the kind is unchanged.
                if(response.code() == 200) {
                    var callback = (PromocodeCallback) target;
                    var viewModel = (SplashViewModel) callback.owner;
                    viewModel.onRequestSucceeded();
                }
                else onFailure(call, new IOException("Response code" + response.code()));
            }
        };
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the Play Billing OK code; any other code ends the check through
        // onCheckFailed.
        boolean billingResultOk = billingResult.getResponseCode() == 0;
        Log.d("SplashVewModel", "onBillingSetupFinished: billingResultOk = " + billingResultOk);
        if(billingResultOk) {
            // When the view model's set exists, endConnection is added to it as a Closeable under
            // the set's lock; if the set is null, nothing is registered but the query still runs.
            Closeable closeable = ((SplashViewModel) target).billingClient::endConnection;
            LinkedHashSet<Closeable> set = ((SplashViewModel) target).b;
            if(set != null)
                synchronized(set) {
                    ((SplashViewModel) target).b.add(closeable);
                }
                
            SplashViewModel viewModel = (SplashViewModel) target;
            viewModel.getClass();
            QueryPurchaseHistoryParams.Builder builder = QueryPurchaseHistoryParams.newBuilder();
            // Queries one-time ("inapp") purchase history, and the results go to a
            // SplashPurchaseListener bound to this view model.
            builder.setProductType("inapp");
            QueryPurchaseHistoryParams queryProductDetailsParams = builder.build();
            SplashPurchaseListener listener = new SplashPurchaseListener(viewModel);
            viewModel.billingClient.queryPurchaseHistoryAsync(queryProductDetailsParams, listener);
        } else {
            ((SplashViewModel) target).onCheckFailed();
        }
    }
    
    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; it neither reconnects nor reports a failed check.
        v();
    }

    public void v() {
        Log.d("SplashVewModel", "onBillingServiceDisconnected: ");
    }

    /**
     * Sets kind 7, whose apply path goes through applyArray, with a ThreadLocal as target.
     */
    public MultiplexCallback() {
        kind = 7;
        target = new ThreadLocal<>();
    }

    @Override
    public void accept(Object map, Object value) throws Exception {
        ((Map) map).put(((Function) target).apply(value), value);
    }

    /**
     * Leaves target null and kind 0.
     */
    public MultiplexCallback(int unused) {}
    
}
