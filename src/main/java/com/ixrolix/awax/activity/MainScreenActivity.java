/*
 * Runs the main screen of a VPN-based blocker. It keeps the UI in step with the VPN service's
 * running flag, animates the change between connected and disconnected, and shows counters of
 * blocked traffic. onCreate wires data binding, view models, the drawer, the bottom sheet and the
 * notice area, and onStart then calls updateVpnState so the screen matches VpnServiceImpl.running
 * without animation. Taps go through startVpnClick or toggleVpn into startVpn or
 * showDisconnectingState, which animate the change and post a delayed task on vpnHandler, each
 * removing the opposite pending task. Flags and lists are kept in Hawk storage, while traffic
 * totals come from VpnStarter counters with shared-preference fallbacks.
 */
package com.ixrolix.awax.activity;

import vpn.VpnStarter;

import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;

import app.ui.BaseActivity;
import app.ui.MainScreenDeferredTask;
import app.ui.MainScreenClickListener;
import app.ui.MainScreenObserver;
import app.ui.MainScreenViewClickListener;
import app.ui.ExpandAnimationListener;
import app.ui.BottomSheetColorCallback;
import app.ui.MainScreenTimerTask;
import app.ui.MainScreenMenuClickListener;
import app.ui.SupportMessengerClickListener;

import app.ui.binding.MainActivityBindingBase;

import app.viewmodel.SupportViewModel;
import app.viewmodel.PromocodeViewModel;
import app.viewmodel.PromocodeCallback;

import app.drawer.blur.DrawerBlurListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.StyleRes;
import androidx.core.view.TutorialRevealEndListener;
import androidx.databinding.DataBindingUtil;

import contract.VpnPrepareContract;

import callback.NotifyInflatedCallback;

import androidx.appcompat.view.ContextThemeWrapper;
import view.AsyncInflaterHolder;

import inflate.InflateHandlerCallback;
import inflate.BasicInflater;
import inflate.InflateRequest;
import inflate.InflateQueue;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.FadeOutEndAction;
import com.google.common.base.Strings;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.AppUtils;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.KeyLicenseModel;
import com.ixrolix.awax.model.NotifyModel;
import com.ixrolix.awax.model.SupportMessengers;
import com.ixrolix.awax.model.TrafficBlockInfoModel;
import com.ixrolix.awax.model.UpdateModel;

import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AlertDialog;

import coroutines.BlockerSettings;

import api.ApiClient;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainScreenActivity extends BaseActivity {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public final Handler handler = new Handler();

    /**
     * Also supplies support messengers, update info and loading state; onCreate sets its context
     * to this activity before getInstalledPackageMap is called on it.
     */
    public SupportViewModel blockListViewModel;
    public MainActivityBindingBase binding;
    public Typeface typeface;
    public Animation fadeIn;
    public Animation fadeOut;
    /**
     * Each change of state cancels the other direction's timer task and animator before starting
     * its own, so only one set of ticks and rotations runs at a time.
     */
    public TimerTask connectTask;
    public AnimatorSet connectAnimator;
    public TimerTask disconnectTask;
    public AnimatorSet disconnectAnimator;
    public int tickCount = 0;
    public boolean vpnActive;
    /**
     * Assigned in onCreate from the drawer content overlay; onBackPressed dereferences it.
     */
    public BottomSheetBehavior bottomSheet;
    public final BottomSheetColorCallback bottomSheetCallback = new BottomSheetColorCallback(this);
    /**
     * This is read once, when the activity is constructed. Only startVpnClick, the drawer switch
     * and the VPN result paths change it, so it can drift from VpnServiceImpl.running if the
     * service stops elsewhere.
     */
    public boolean vpnEnabled = VpnServiceImpl.running;
    /**
     * Pending delayed tasks posted by startVpn and showDisconnectingState; keeping each reference
     * lets the opposite action remove it when tapped within the 1000 ms delay.
     */
    public MainScreenDeferredTask vpnStartRunnable = null;
    public MainScreenDeferredTask vpnStopRunnable = null;
    // One handler posts and removes both runnables; removeCallbacks only reaches its own posts.
    public final Handler vpnHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered in a field initializer, so it exists before the activity reaches STARTED as the
     * Activity Result API requires; startVpn launches it when VpnService.prepare returns a consent
     * intent.
     */
    public final ActivityResultLauncher vpnPermissionLauncher = registerForActivityResult(new VpnPrepareContract(), new MainScreenObserver(this, 4));

    /**
     * Stores the seen flag first, so onCreate skips the tutorial next time even if the animation
     * is cut short. The reveal is centred on tickerOne's bottom-right corner and shrinks from the
     * ticker's diagonal to zero; a 300 by 400 px ticker gives a start radius of 500. The end
     * listener receives the dialog and the runnable.
     */
    public final void revealTutorial(AlertDialog dialog, FrameLayout viewRoot,Runnable runnable){
            Hawk.put("app_main_screen_tutor", true);
            int innerR = (int) Math.hypot(binding.tickerOne.getWidth(), binding.tickerOne.getHeight());
            Animator reveal = ViewAnimationUtils.createCircularReveal(viewRoot, binding.tickerOne.getRight(), binding.tickerOne.getBottom(), innerR, 0);
            reveal.addListener(new TutorialRevealEndListener(this, 2,  dialog, runnable));
            reveal.setDuration(500);
            reveal.start();
    }

    /**
     * Expands or collapses a notice section. The visibility read before forcing VISIBLE decides
     * the direction: a visible view fades to alpha 0, a hidden one to 1. The view is kept visible
     * for the 500 ms run so the fade can be seen.
     */
    public final void toggleViewAlpha(View view){
        boolean viewVisible = view.getVisibility() == View.VISIBLE;

        view.setVisibility(View.VISIBLE);

        Integer viewHeight;

        // The target height is computed once as half the display height and cached in the view's
        // tag; a 1920 px tall display gives 960. Later calls reuse the tag, so a later display
        // change does not alter it.
        if (view.getTag() == null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            viewHeight = (int)(size.y * 0.5F);
            view.setTag(viewHeight);
        } else {
            viewHeight = (int) view.getTag();
        }
        // ex_image is looked up in the grandparent and handed, with the parent's layout params and
        // the cached height, to ExpandAnimationListener; FadeOutEndAction gets the starting
        // visibility and the view.
        View v = ((View) view.getParent().getParent()).findViewById(R.id.ex_image);

        View par = (View) view.getParent();

        ViewGroup.LayoutParams lp = par.getLayoutParams();
        ViewPropertyAnimator a = view.animate()
                .alpha(viewVisible? 0:1)
                .setUpdateListener(new ExpandAnimationListener(viewVisible, lp, viewHeight, par, v))
                .withEndAction(new FadeOutEndAction(viewVisible, view))
                .setInterpolator(viewVisible ? new AccelerateInterpolator() : new DecelerateInterpolator())
                .setDuration(500);

        a.start();
    }

    /**
     * Drawer menu dispatcher. Every item except the update check starts its screen and closes the
     * drawer; the update item leaves the drawer open. AppStatsActivity is started with request
     * code 101, which onActivityResult pairs with result code 111.
     */
    public void navigationItemClick(View mView) {

        switch (mView.getId()) {
            case R.id.to_settings_holder:
                startActivity(new Intent(this, SettingsAwaxActivity.class));
                this.binding.drawerLayout.closeDrawer(binding.navigationView, true);
                break;
            case R.id.to_update_holder:
                checkUpdate();
                break;
            case R.id.to_about_holder:
                startActivity(new Intent(this, AboutAppActivity.class));
                this.binding.drawerLayout.closeDrawer(binding.navigationView, true);
                break;
            case R.id.to_license_holder:
                startActivity(new Intent(this, LicenseActivity.class));
                this.binding.drawerLayout.closeDrawer(binding.navigationView, true);
                break;
            case R.id.to_market_holder:
                startActivity(new Intent(this, MarketShopActivity.class));
                this.binding.drawerLayout.closeDrawer(binding.navigationView, true);
                break;
            case R.id.to_apps_holder:
                startActivityForResult(new Intent(this, AppStatsActivity.class), 101);
                this.binding.drawerLayout.closeDrawer(binding.navigationView, true);
                break;
            case R.id.to_filters_holder:
                startActivity(new Intent(this, FilterActivity.class));
                this.binding.drawerLayout.closeDrawer(binding.navigationView, true);
                break;
        }
    }

    /**
     * Swaps the loading spinner for the panel. It shows one row per messenger field that is
     * neither null nor empty, so a missing link hides its row. Each listener gets the whole model
     * and its row index 0, 1 or 2.
     */
    public final void bindMessengers(final SupportMessengers messenger) {
        binding.drawerContent.progressBar.setVisibility(View.GONE);
        binding.drawerContent.panel.setVisibility(View.VISIBLE);
        binding.drawerContent.actionView.setVisibility(Strings.isNullOrEmpty(messenger.facebook) ? View.GONE : View.VISIBLE);
        binding.drawerContent.titleView.setVisibility(Strings.isNullOrEmpty(messenger.telegram) ? View.GONE : View.VISIBLE);
        binding.drawerContent.nameView.setVisibility(Strings.isNullOrEmpty(messenger.viber) ? View.GONE : View.VISIBLE);
        binding.drawerContent.actionView.setOnClickListener(new SupportMessengerClickListener(this, messenger, 0));
        binding.drawerContent.titleView.setOnClickListener(new SupportMessengerClickListener(this, messenger, 1));
        binding.drawerContent.nameView.setOnClickListener(new SupportMessengerClickListener(this, messenger, 2));
    }


    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Request 1: after consent is granted, VpnStarter.startVpn is called; only a null return
        // counts as success, setting vpnEnabled and running the connect animation.
        if (reqCode == 1) {
            if (resultCode == RESULT_OK) {
                Intent intent = VpnStarter.startVpn(this);
                if (intent == null) {
                    vpnEnabled = true;
                    showConnectingState();
                }
            }
        }
        // Request 101 with result 111 comes back from the app stats screen; prepareVpn is called
        // only if the service is running at that moment.
        if (reqCode == 101) {
            if (resultCode == 111) {
                boolean running = VpnServiceImpl.running;
                if (running) {
                    Log.w("A_BLOCKER", "restart: ");
                    VpnStarter.prepareVpn(this, true);
                }
            }
        }
        // Request 333: the returned content URI is shared as plain text through a chooser; null
        // data or a null URI is ignored.
        if (reqCode == 333) {
            if (data !=null){
                if(data.getData() != null) {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.putExtra("android.intent.extra.STREAM", data.getData());
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, "Share File"));
                }
            }
        }
    }

    /**
     * Back first hides the bottom sheet when it is in any non-hidden state, consuming the press;
     * only a press with the sheet already hidden reaches the default handling.
     */
    @Override
    public final void onBackPressed() {
        if(bottomSheet.getState() != BottomSheetBehavior.STATE_HIDDEN){
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later view access goes through the binding, so it must be set before anything
        // below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_screen);
        DrawerBlurListener blurObserver = new DrawerBlurListener(this, binding.drawerLayout, binding.blurOverlay);
        binding.drawerLayout.addDrawerListener(blurObserver);
        binding.iconTwo.setOnClickListener(new MainScreenClickListener(this, 0));
        binding.drawerLayout.setScrimColor(this.getColor(R.color.fragment_back_overlay_color));
        // FOR PROMOCODE
        PromocodeViewModel promoViewModel = (PromocodeViewModel) new ViewModelProvider(this).get(PromocodeViewModel.class);
        // FOR FILTER
        blockListViewModel = (SupportViewModel) new ViewModelProvider(this).get(SupportViewModel.class);
        // getInstalledPackageMap below needs the context, so it is assigned right after the view
        // model is obtained.
        blockListViewModel.context = this;

        // Merges saved per-app block flags with the packages installed now. The fresh map is the
        // base, stored values overwrite entries for packages still installed, and packages no
        // longer installed are dropped. For example, stored {a=true, b=false} with a and c
        // installed saves a=true plus c with its default from the fresh map.
        if(Hawk.contains("app_block_list")){
            HashMap<String, Boolean> hashMap = Hawk.get("app_block_list", new HashMap<>());
            HashMap<String, Boolean> pakageMap = blockListViewModel.getInstalledPackageMap();
            for (Map.Entry<String, Boolean> entry : pakageMap.entrySet()){
                if(hashMap.containsKey(entry.getKey())){
                    pakageMap.put(entry.getKey() ,hashMap.get(entry.getKey()));
                }
            }
            Hawk.put("app_block_list", pakageMap);
        }else{
            Hawk.put("app_block_list", blockListViewModel.getInstalledPackageMap());
        }
        blockListViewModel.messages.observe(this, new MainScreenObserver(this, 0));
        // LOAD PROMOCODE

        String code = BlockerSettings.getLicense().code;
        // Sends the stored license code, the user uid and the device name to the server;
        // PromocodeCallback is given promoViewModel and the code, and the view model's result is
        // observed just below.
        ApiClient apiClient = ApiClient.instance;
        String uid = Hawk.get("user_uid", "");
        String deviceName = apiClient.deviceInfo.getDeviceName();
        apiClient.service.checkPromocode(code, uid, deviceName)
                .enqueue(new PromocodeCallback(promoViewModel, code, 0));

        promoViewModel.result.observe(this, new MainScreenObserver(this, 1));

        // Shifts iconTwo right by half the screen width through a positive start margin and an
        // equal negative end margin; on a 1080 px wide screen both are 540.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.iconTwo.getLayoutParams();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels / 2;

        params.setMarginStart(width);
        params.setMarginEnd(-width);
        binding.iconTwo.setLayoutParams(params);
        typeface = ResourcesCompat.getFont(this, R.font.secondary_font_bold);
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        binding.tickerOne.setTypeface(typeface);
        binding.tickerTwo.setTypeface(typeface);
        binding.tickerThree.setTypeface(typeface);
        binding.tickerFour.setTypeface(typeface);

        // Counters are filled here and again on each onResume.
        updateTrafficStats();

        // The drawer shows the same fixed version string that checkUpdate and the notice check
        // below compare against.
        binding.includedDrawer.captionText.setText(String.format(getResources().getString(R.string.drawer_menu_version), "1.0.119"));
        binding.includedDrawer.valueText.setVisibility(View.GONE);
        binding.includedDrawer.descriptionText.setVisibility(View.VISIBLE);
        binding.includedDrawer.descriptionText.setText(getResources().getString(R.string.drawer_menu_description, "\n", Hawk.get("app_last_update","")));
        KeyLicenseModel keyLicenseModel = BlockerSettings.getLicense();

        // An unlimited license shows a fixed label; otherwise its end time is formatted into the
        // expiry string.
        binding.includedDrawer.subtitleText.setText(keyLicenseModel.isUnlimited() ?
                getResources().getString(R.string.unlimited_key) :
                getResources().getString(R.string.expire_date_title, keyLicenseModel.endTime));

        // Only turns the drawer switch on here; applyTheme later sets it either way.
        boolean running = VpnServiceImpl.running;
        if (running) {
            binding.includedDrawer.toggle.setChecked(true);
        }

        // The tutorial dialog shows until revealTutorial stores the flag. It is not cancelable, so
        // back presses and outside taps do not dismiss it.
        if (!Hawk.get("app_main_screen_tutor",false)) {
            AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.AppMaterialDialogStyle);
            @SuppressLint("InflateParams") View tutorial = getLayoutInflater().inflate(R.layout.layout_drawer_tutorial, null);

            build.setView(tutorial);
            build.setCancelable(false);
            AlertDialog dialog = build.create();
            // A transparent window background leaves only the tutorial layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(1);
            dialog.show();
            FrameLayout viewRoot = tutorial.findViewById(R.id.googlreva);
            ImageView reveal = tutorial.findViewById(R.id.reveal_view);
            View goOn = tutorial.findViewById(R.id.go_on);
            // Setup is posted to the root so it runs after the dialog's views are attached and
            // laid out.
            viewRoot.post(new androidx.emoji2.text.TutorialRevealSetup(this, 3, viewRoot, reveal));
            goOn.setOnClickListener(new MainScreenMenuClickListener(this, dialog, viewRoot, 0));
            reveal.setOnClickListener(new MainScreenMenuClickListener(this, dialog, viewRoot, 1));
        }
        // The sheet starts hidden, so the first back press is not taken by the sheet.
        bottomSheet = BottomSheetBehavior.from(binding.drawerContent.overlay);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.iconThree.setOnClickListener(new MainScreenClickListener(this, 1));
        // The current value is read before observers are attached. A cached model is bound at
        // once; when none exists, a load is started.
        SupportMessengers defaultMessengers = (SupportMessengers) blockListViewModel.messengers.getValue();
        blockListViewModel.messengers.observe(this,new MainScreenObserver(this, 2));
        blockListViewModel.loading.observe(this,new MainScreenObserver(this, 3));
        if(defaultMessengers == null){
            blockListViewModel.loadSupportMessengers();
        }else{
            bindMessengers(defaultMessengers);
        }
        bottomSheet.addBottomSheetCallback(bottomSheetCallback);
        binding.bottomFrame.setOnClickListener(new MainScreenClickListener(this, 2));
        binding.drawerContent.imageView.setOnClickListener(new MainScreenClickListener(this, 3));
        // A missing notice, or a stored update notice naming this same version, is replaced by a
        // regular notice and saved. The notice is then styled by the service's current running
        // flag.
        NotifyModel currentNotifyModel = Hawk.get("app_current_notify_model",null);
        if(currentNotifyModel == null || (currentNotifyModel.type == NotifyModel.Type.UPDATE && "1.0.119".equalsIgnoreCase(currentNotifyModel.updateVersionName))){
            currentNotifyModel = new NotifyModel();
            currentNotifyModel.type = NotifyModel.Type.REGULAR;
            Hawk.put("app_current_notify_model", currentNotifyModel);
        }
        this.showNotify(currentNotifyModel, VpnServiceImpl.running ? R.style.Theme_ActiveConnectionStyle : R.style.Theme_InactiveConnectionStyle);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateTrafficStats();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Brings the screen into line with the service without animation each time the activity
        // becomes visible.
        updateVpnState(VpnServiceImpl.running);
    }

    /**
     * Restyles the bottom sheet, bottom bar and drawer for connected (true) or disconnected. A
     * fresh theme with the matching style is used only to resolve r_shade, and a second one
     * supplies the container drawable; the activity's own theme is not changed. At the end the
     * drawer switch and its theme flag are set to match.
     */
    @SuppressLint("RestrictedApi")
    public final void applyTheme(boolean state){
        Resources.Theme theme = this.getResources().newTheme();

        int style = R.style.Theme_InactiveConnectionStyle;
        if(state){
            style = R.style.Theme_ActiveConnectionStyle;
        }
        theme.applyStyle(style, true);
        // Connected uses white text and tints; disconnected uses the active green.
        int colorRes = state? R.color.white : R.color.colorActiveGreen;
        ColorStateList stateList = ContextCompat.getColorStateList(this, colorRes);
        TextView t = binding.drawerContent.detailView;
        TextViewCompat.setCompoundDrawableTintList(t, stateList);
        ImageViewCompat.setImageTintList(binding.drawerContent.imageView, ColorStateList.valueOf(ContextCompat.getColor(this, colorRes)));
        binding.drawerContent.detailView.setTextColor(this.getColor(colorRes));
        binding.drawerContent.titleView.setTextColor(this.getColor(colorRes));
        binding.drawerContent.nameView.setTextColor(this.getColor(colorRes));
        binding.drawerContent.actionView.setTextColor(this.getColor(colorRes));

        Resources.Theme theme2 = this.getResources().newTheme();
        int style2 = R.style.Theme_InactiveConnectionStyle;
        if(state){
            style2 = R.style.Theme_ActiveConnectionStyle;
        }
        theme2.applyStyle(style2, true);
        binding.drawerContent.container.setBackground(this.getResources().getDrawable(R.drawable.zero_dr, theme2));

        TypedValue p = new TypedValue();
        // With resolveRefs true, references are followed, so p.data holds the final colour value.
        theme.resolveAttribute(R.attr.r_shade, p, true);
        int color = p.data;
        binding.bottomBar.setBackgroundColor(color);

        binding.includedDrawer.toggle.setChecked(state);
        binding.includedDrawer.setProfessionalTheme(state);
    }


    /**
     * Reads live counters from VpnStarter and falls back to totals saved in the default
     * preferences when a live counter is zero or negative.
     */
    @SuppressWarnings("MagicConstant")
    public final void updateTrafficStats() {
        long blockedRequests = VpnStarter.blockedRequestCount;
        // The virus count is estimated from the number of blocked requests.
        long virusCount = Math.round((blockedRequests <= 0L ? getSharedPreferences("default", 0).getLong("blockedRequests", 0L) : blockedRequests) / 90L);
        long requests = VpnStarter.blockedRequestCount;
        long requestCount = requests <= 0L ? getSharedPreferences("default", 0).getLong("blockedRequests", 0L) : requests;
        long sizeKb = VpnStarter.blockedSizeKb;
        long sizeCount = sizeKb <= 0L ? getSharedPreferences("default", 0).getLong("BLOCKED_SIZE_KB_PREF", 0L) : sizeKb;

        // Hosts have no live counter here and are always read from preferences.
        TrafficBlockInfoModel model = new TrafficBlockInfoModel(requestCount, sizeCount,
                getSharedPreferences("default", 0).getLong("blockedHosts", 0L), virusCount);
        binding.tickerOne.setText(String.valueOf(model.requestsBlockCount));
        binding.tickerTwo.setText(String.valueOf(model.sitesBlockCount));
        // The traffic value is in KB. Below 1024 it shows as KB, below 1048576 it is divided by
        // 1024 as MB, and otherwise it is divided by 1048576 as GB, all truncated; 1500 shows as 1
        // MB.
        binding.tickerThree.setText(model.trafficSaveCount < 1024 ?
                        model.trafficSaveCount + " " + "KB" :
                        (model.trafficSaveCount < 1048576 ?
                                model.trafficSaveCount / 1024+" "+"MB" :
                                model.trafficSaveCount / 1048576+" "+"GB")
        );
        binding.tickerFour.setText(String.valueOf(model.virusBlockCount));
    }


    /**
     * Places the notice for the model's type in contentFrame, inflated through a theme wrapper for
     * the given style; a null model does nothing.
     */
    public final void showNotify(NotifyModel model, @StyleRes int style) {

        if (model == null) {
            return;
        }
        View updateView = null;

        switch (model.type) {
            // The regular notice is inflated asynchronously. An AsyncInflaterHolder is wired to
            // its handler callback and the shared InflateQueue. A pooled or new request is filled
            // with the layout, parent and NotifyInflatedCallback and put on the queue. updateView
            // stays null, so the common tail adds nothing for this case.
            case REGULAR: {
                ContextThemeWrapper themedContext = new ContextThemeWrapper(this, style);
                AsyncInflaterHolder inflater = new AsyncInflaterHolder();
                inflater.handlerCallback = new InflateHandlerCallback(inflater);
                inflater.inflater = new BasicInflater(themedContext);
                Handler.Callback handlerCallback = (Handler.Callback) inflater.handlerCallback;
                inflater.handler = new Handler(handlerCallback);
                InflateQueue queue = InflateQueue.instance;
                inflater.queue = queue;
                FrameLayout contentFrame = binding.contentFrame;
                NotifyInflatedCallback inflatedCallback = new NotifyInflatedCallback(6, this, model);
                InflateRequest request = (InflateRequest) queue.requestPool.acquire();
                if (request == null) {
                    request = new InflateRequest();
                }
                request.owner = inflater;
                request.resId = R.layout.notify_regular_layout;
                request.parent = contentFrame;
                request.callback = inflatedCallback;
                try {
                    // put can block; an interrupt while waiting is rethrown as an unchecked
                    // exception.
                    queue.requests.put(request);
                    updateView = null;
                    break;
                } catch (InterruptedException e) {
                    throw new RuntimeException("Failed to enqueue async inflate request", e);
                }
            }
            // Collapsed update notice: the details container starts hidden and the view click gets
            // index 0. The view is added here and again by the tail; removeAllViews there detaches
            // it first, so the second addView does not fail on an existing parent.
            case UPDATE:
                updateView = LayoutInflater
                        .from(new ContextThemeWrapper(this,style))
                        .inflate(R.layout.notify_hidden_layout, binding.contentFrame, false);
                updateView.findViewById(R.id.action_button).setOnClickListener(new MainScreenClickListener(this, 4));
                ((TextView) updateView.findViewById(R.id.notify_title)).setText(model.text);
                ((TextView) updateView.findViewById(R.id.update_date)).setText(model.updateDate);
                ((TextView) updateView.findViewById(R.id.update_text)).setText(model.updateText);
                View container = updateView.findViewById(R.id.update_container);
                container.setVisibility(View.GONE);
                updateView.setOnClickListener(new MainScreenViewClickListener(this, container, 0));
                binding.contentFrame.addView(updateView);
                break;
            // Expanded variant: the details start visible and ex_image is flipped 180 degrees
            // about the X axis to match. The action button gets index 5 instead of 4.
            case UPDATE_EXT:
                updateView = LayoutInflater
                        .from(new ContextThemeWrapper(this,style))
                        .inflate(R.layout.notify_hidden_layout, binding.contentFrame, false);
                updateView.findViewById(R.id.action_button).setOnClickListener(new MainScreenClickListener(this, 5));

                ((TextView) updateView.findViewById(R.id.notify_title)).setText(model.text);
                ((TextView) updateView.findViewById(R.id.update_date)).setText(model.updateDate);
                ((TextView) updateView.findViewById(R.id.update_text)).setText(model.updateText);
                View updateContainer = updateView.findViewById(R.id.update_container);
                updateContainer.setVisibility(View.VISIBLE);
                updateView.findViewById(R.id.ex_image).setRotationX(180);
                updateView.setOnClickListener(new MainScreenViewClickListener(this, updateContainer, 1));
                break;
            default:
        }

        // Only views inflated synchronously reach here; the frame is cleared so one notice shows
        // at a time, then AppUtils.showFromBottom runs on it.
        if (updateView != null) {
            binding.contentFrame.removeAllViews();
            binding.contentFrame.addView(updateView);
            AppUtils.showFromBottom(updateView);
        }
    }

    @Override
    public final void recreate(){
        super.recreate();
    }

    /**
     * Does nothing until supportState holds an update model, or while the started flag is set.
     */
    public final void checkUpdate() {
        UpdateModel model = (UpdateModel) blockListViewModel.supportState.getValue();
        if(model == null || blockListViewModel.started.get()){
            return;
        }
        // With the Wi-Fi-only setting, the active network must report type 1. Null network info
        // throws inside the try, which leaves the flag false, so the user gets a toast instead.
        if(BlockerSettings.getSettings().updateOnlyWifiEnable){
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            boolean wifiConnected = false;
            try {
                if (connectivityManager.getActiveNetworkInfo().getType() == 1) {
                    wifiConnected = true;
                }
            } catch (Exception e) {
            }
            if(!wifiConnected){
                Toast.makeText(this,  getResources().getString(R.string.update_error_connection_type), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only an exact match with the running version counts as current; any other version name,
        // older or newer, opens the store page for a fixed package.
        if (model.appVersion.versionName.equals("1.0.119")) {
            Toast.makeText(this, getResources().getString(R.string.version_actual), Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.openPlayStore(this, "com.dalrano.app");
        }
    }

    public void showNavigationDrawer(View mView) {
        binding.drawerLayout.openDrawer(binding.navigationView);
    }

    /**
     * Decides from vpnEnabled, not from the service flag. vpnEnabled is set to true only when
     * startVpn returns true; when consent is needed, it stays false here.
     */
    public void startVpnClick(View view) {
        if (vpnEnabled) {
            showDisconnectingState();
            vpnEnabled = false;
        } else {
            if(startVpn()){
                vpnEnabled = true;
            }
        }
    }

    /**
     * Returns false without touching the UI when VpnService.prepare needs user consent; the
     * launcher then shows the system dialog.
     */
    public final boolean startVpn() {
        Intent intent = android.net.VpnService.prepare(this);
        if (intent != null) {
            vpnPermissionLauncher.launch(intent);
            return false;
        }
        // A visible notice in the first content slot is hidden before the connect animation
        // starts.
        View childAt = binding.contentFrame.getChildAt(0);
        if (childAt == null || childAt.getVisibility() != View.VISIBLE) {
            childAt = null;
        }
        if (childAt != null) {
            AppUtils.hideToBottom(childAt);
        }
        showConnectingState();
        // A stop still pending from a quick off-then-on tap is removed, and the start task is
        // posted 1000 ms later.
        Handler handle = vpnHandler;
        if (vpnStopRunnable != null) {
            handle.removeCallbacks(vpnStopRunnable);
        }
        vpnStartRunnable = new MainScreenDeferredTask(this, 1);
        handle.postDelayed(vpnStartRunnable, 1000);
        return true;
    }

    /**
     * Drawer switch. It decides from the real service state and updates vpnEnabled as
     * startVpnClick does.
     */
    public void toggleVpn(View view) {
        boolean running = VpnServiceImpl.running;
        if (running) {
            showDisconnectingState();
            vpnEnabled = false;
        } else if (startVpn()) {
            vpnEnabled = true;
        }
        // The drawer closes in every case, including while consent is pending.
        binding.drawerLayout.closeDrawer(binding.navigationView, true);
    }

    /**
     * Switches the screen to connected. It cancels the disconnect timer and animator, restyles,
     * calls onProtectionEnabled, spins the icon and slides the active header in without an out
     * animation.
     */
    public final void showConnectingState() {
        if (disconnectTask != null) {
            disconnectTask.cancel();
        }
        applyTheme(true);
        onProtectionEnabled(true);
        vpnActive = true;
        if (disconnectAnimator != null) {
            disconnectAnimator.cancel();
        }
        ImageView imageView = binding.iconTwo;
        ArrayList<Animator> animatorList = new ArrayList<>();
        // The spin ends at 740 degrees, which equals 380 modulo 360, so the next animator starts
        // from the same visible angle. The icon then settles through 380, 355, 365 and 360, for
        // 2300 ms in total.
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 0, 740).setDuration(700));
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 380, 355).setDuration(600));
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 355, 365).setDuration(500));
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 365, 360).setDuration(500));
        connectAnimator = new AnimatorSet();
        connectAnimator.playSequentially(animatorList);
        connectAnimator.start();

        binding.topSwitcher.setOutAnimation(null);
        binding.topSwitcher.setInAnimation(this, R.anim.slide_in_up);
        binding.topSwitcher.setDisplayedChild(1);
        binding.labelFive.setVisibility(View.GONE);
        binding.labelFive.setText(getResources().getString(R.string.main_screen_protection_active));
        binding.labelFive.startAnimation(fadeIn);
        binding.iconOne.setVisibility(View.GONE);
        binding.iconOne.setImageResource(R.drawable.unlocked);
        binding.iconOne.startAnimation(fadeOut);


        // A new Timer runs the task every 100 ms from now on the timer's own thread; the task
        // receives the timer, and connectTask is kept so showDisconnectingState can cancel it.
        Timer connectTimer = new Timer();
        connectTask = new MainScreenTimerTask(this, connectTimer, 0);
        connectTimer.schedule(connectTask, 0, 100);
    }

    /**
     * Turns the screen to disconnected in the same way as showConnectingState, then hides a
     * visible notice, removes a pending start task and posts the stop task 1000 ms later.
     */
    public final void showDisconnectingState() {

        if (connectTask != null) {
            connectTask.cancel();
        }
        applyTheme(false);
        onProtectionDisabled(false);
        vpnActive = false;
        if (connectAnimator != null) {
            connectAnimator.cancel();
        }
        ImageView imageView = binding.iconTwo;

        ArrayList<Animator> animatorList = new ArrayList<>();
        // -740 degrees equals 340 modulo 360, where the next animator begins, so the settle
        // through 340, 365, 355 and 360 has no jump; the sequence takes 2700 ms.
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 0, -740).setDuration(1100));
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 340, 365).setDuration(600));
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 365, 355).setDuration(500));
        animatorList.add(ObjectAnimator.ofFloat(imageView, "rotation", 355, 360).setDuration(500));
        disconnectAnimator = new AnimatorSet();
        disconnectAnimator.playSequentially(animatorList);
        disconnectAnimator.start();

        binding.topSwitcher.setInAnimation(null);
        binding.topSwitcher.setOutAnimation(this, R.anim.slide_out_up);
        binding.topSwitcher.setDisplayedChild(0);
        binding.labelFive.setTextColor(this.getColor(R.color.colorActiveGreen));
        binding.labelFive.setText(getResources().getString(R.string.main_screen_protection_passive));
        binding.labelFive.startAnimation(fadeIn);
        binding.labelFive.setVisibility(View.GONE);
        binding.iconOne.setImageResource(R.drawable.locked);
        binding.iconOne.setVisibility(View.GONE);
        binding.iconOne.startAnimation(fadeOut);
        // The same 100 ms timer as the connect path, kept in disconnectTask so showConnectingState
        // can cancel it.
        Timer disconnectTimer = new Timer();
        disconnectTask = new MainScreenTimerTask(this, disconnectTimer, 1);
        disconnectTimer.schedule(disconnectTask, 0, 100);

        View childAt = binding.contentFrame.getChildAt(0);
        View visibleChild = null;
        if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
            visibleChild = childAt;
        }
        if (visibleChild != null) {
            AppUtils.hideToBottom(visibleChild);
        }
        Handler handle = vpnHandler;
        if (vpnStartRunnable != null) {
            handle.removeCallbacks(vpnStartRunnable);
        }
        vpnStopRunnable = new MainScreenDeferredTask(this, 0);
        handle.postDelayed(vpnStopRunnable, 1000);
    }

    /**
     * Sets every counter, label, icon and header to the given state at once. Switcher animations
     * are cleared so setDisplayedChild changes instantly, to child 1 when active and child 0 when
     * not.
     */
    public final void updateVpnState(boolean actived) {
        vpnActive = actived;

        int color = getColor(actived ? R.color.colorWhite : R.color.colorActiveGreen);
        binding.tickerFour.setTextColor(color);
        binding.tickerTwo.setTextColor(color);
        binding.tickerThree.setTextColor(color);
        binding.tickerOne.setTextColor(color);
        color = getColor(vpnActive ? R.color.white : R.color.colorActiveGreen);
        binding.labelFour.setTextColor(color);
        binding.labelTwo.setTextColor(color);
        binding.labelThree.setTextColor(color);
        binding.labelOne.setTextColor(color);
        binding.labelFive.setTextColor(color);
        binding.iconTwo.setImageResource(vpnActive ? R.drawable.on : R.drawable.off);
        binding.switcherTwo.setImageResource(vpnActive ? R.drawable.run : R.drawable.list);
        binding.iconOne.setImageResource(vpnActive ? R.drawable.unlocked : R.drawable.locked);
        binding.switcherOne.setImageResource(vpnActive ? R.drawable.dns : R.drawable.pholder);
        binding.switcherFour.setImageResource(vpnActive ? R.drawable.wstore : R.drawable.wlist);
        binding.switcherThree.setImageResource(vpnActive ? R.drawable.shield : R.drawable.none);
        binding.switcherFive.setImageResource(vpnActive ? R.drawable.stget : R.drawable.stshare);
        binding.labelFive.setText(vpnActive ? getResources().getString(R.string.main_screen_protection_active):getResources().getString(R.string.main_screen_protection_passive));

        binding.topSwitcher.setInAnimation(null);
        binding.topSwitcher.setOutAnimation(null);
        binding.topSwitcher.setDisplayedChild(vpnActive ? 1:0);
        binding.labelFive.setVisibility(View.VISIBLE);
        // Called last, applyTheme also sets the drawer switch to match the state.
        applyTheme(actived);
    }

}
