/*
 * Reacts to main-screen LiveData updates and to one activity result, dispatching by action code.
 * Code 0 shows a notification, 1 handles a promocode result, 2 fills in support messengers, and
 * any other code shows or hides an icon. The activity-result path starts the VPN after an accepted
 * result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.dalrano.vpn.VpnServiceImpl;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.ReminderDefaults;
import com.ixrolix.awax.activity.MainScreenActivity;
import com.ixrolix.awax.activity.PromocodeActivity;
import com.ixrolix.awax.model.NotifyModel;
import com.ixrolix.awax.model.PromocodeRequestModel;
import com.ixrolix.awax.model.SupportMessengers;

import api.ApiClient;
import app.core.MultiplexCallback;
import app.viewmodel.SupportViewModel;
import vpn.VpnStarter;
import vpn.pool.PromoResult;

public final class MainScreenObserver implements Observer, ActivityResultCallback {
    public final int action;
    public final MainScreenActivity activity;

    public MainScreenObserver(MainScreenActivity mainScreenActivity, int action) {
        this.action = action;
        this.activity = mainScreenActivity;
    }

    @Override
    public final void onChanged(Object value) {
        Intent intent;
        int action = this.action;
        MainScreenActivity activity = this.activity;
        switch (action) {
            case 0: {
                NotifyModel notifyModel = (NotifyModel) value;
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.getClass();
                int stateCode = VpnStarter.stateCode;
                // The text resource depends on whether VpnServiceImpl reports the service running;
                // the timer task's connect and disconnect steps at tick 900 use the same two
                // resources.
                activity.showNotify(notifyModel, VpnServiceImpl.running ? 2131951633 : 2131951634);
                return;
            }
            case 1: {
                PromoResult promoResult = (PromoResult) value;
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.getClass();
                PromocodeRequestModel promocodeRequestModel = (PromocodeRequestModel) promoResult.request;
                String message = (String) promoResult.message;
                // There are three outcomes: nothing when both the request and the message are
                // null, a toast when only a message came back, and otherwise a branch on the
                // request's validation flag.
                if (promocodeRequestModel == null && message == null) {
                    return;
                }
                if (promocodeRequestModel == null) {
                    Toast.makeText(activity, message, 1).show();
                    return;
                }
                // A passing validation re-runs the promocode check through the API, with the
                // response going to MultiplexCallback code 1 on the support view model; the screen
                // stays open.
                if (promocodeRequestModel.validation) {
                    SupportViewModel supportViewModel = activity.blockListViewModel;
                    supportViewModel.getClass();
                    ApiClient.instance.api.checkPromocode("1.0.119", "online").enqueue(new MultiplexCallback(supportViewModel, 1));
                    int endTimeDays = ((PromocodeRequestModel) promoResult.request).key.endTimeDays;
                    int baseValue = ReminderDefaults.baseValue;
                    return;
                }
                int stateCode = VpnStarter.stateCode;
                // A failed validation stops the VPN with a STOP intent, opens PromocodeActivity,
                // shows the message, stores "promocode" as the auth status in Hawk, and finishes
                // this screen.
                intent = new Intent(activity, VpnServiceImpl.class);
                intent.setAction("STOP");
                activity.startService(intent);
                activity.startActivity(new Intent(activity, PromocodeActivity.class));
                Toast.makeText(activity, message, 1).show();
                Hawk.put("user_auth_status", "promocode");
                activity.finish();
                return;
            }
            case 2: {
                int initialState = MainScreenActivity.INITIAL_STATE;
                activity.bindMessengers((SupportMessengers) value);
                return;
            }
            default: {
                Boolean visible = (Boolean) value;
                // True shows the icon and false removes it from the layout with GONE; the value
                // must not be null, since it is unboxed.
                activity.binding.iconThree.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        int initialState = MainScreenActivity.INITIAL_STATE;
        MainScreenActivity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK. The VPN is marked enabled and the connecting state is shown
        // only when startVpn also returns null; otherwise nothing changes here.
        if (result.getResultCode() == -1 && VpnStarter.startVpn(activity) == null) {
            activity.vpnEnabled = true;
            activity.showConnectingState();
        }
    }
}
