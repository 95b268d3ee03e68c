package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.H_2;

import anim.ResultListener;
import anim.ResultTask;
import anim.TaskResult;

import app.ui.BottomSheetColorCallback;
import app.viewmodel.SplashViewModel2;

import com.dalrano.vpn.VpnServiceImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.installations.FirebaseInstallations;
import com.ixrolix.awax.activity.LicenseActivity;

import coroutines.BlockerSettings;

import logging.Logger;

import recreator.ActivityHelper;
import recreator.RecreateCallbacks;
import recreator.RecreateHelper;

import vpn.VpnNetworkMonitor;
import vpn.VpnNetworkWatcher;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * One Runnable type that picks its action from c and applies it to d. The cast in each case must
 * match the type given with the target, or it throws ClassCastException. Values 3 and 10 reach the
 * default case.
 */
public final class d_2 implements Runnable {
    public final int c;
    public final Object d;

    public d_2(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SimpleDateFormat simpleDateFormat;
        int i = this.c;
        Object obj = this.d;
        switch (i) {
            case 0:
                ((m_2) obj).invalidateOptionsMenu();
                return;
            case 1:
                l_2 reporter = (l_2) obj;
                Runnable pending = reporter.d;
                if (pending != null) {
                    pending.run();
                    // The pending runnable is cleared only after it runs without throwing, so it
                    // runs at most once per successful call.
                    reporter.d = null;
                    return;
                }
                return;
            case 2:
                n_2.a((n_2) obj);
                return;
            case 4:
                Activity activity = (Activity) obj;
                int flags = ActivityHelper.flags;
                if (activity.isFinishing()) {
                    return;
                }
                int sdk = Build.VERSION.SDK_INT;
                // From API 28 on, the plain recreate() is used.
                if (sdk >= 28) {
                    Class helperClass = RecreateHelper.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class helperClass2 = RecreateHelper.activityThreadClass;
                boolean isOreo = sdk == 26 || sdk == 27;
                Method method = RecreateHelper.relaunchMethod;
                // On API 26 and 27 the reflective path needs the relaunch method. Without it,
                // execution falls to recreate() at the end.
                if (!isOreo || method != null) {
                    // With neither stop method found, there is nothing to hook, so it recreates
                    // directly.
                    if (RecreateHelper.stopWithReasonMethod == null && RecreateHelper.stopMethod == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        // If either reflective field reads null, it falls back to recreate().
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object thread = RecreateHelper.mainThreadField.get(activity);
                        if (thread == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                        // The callbacks are registered before the relaunch so they are in place
                        // when it runs.
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler handler = RecreateHelper.mainHandler;
                        try {
                            handler.post(new androidx.appcompat.widget.j_2(callbacks, token, 1));
                            if (sdk == 26 || sdk == 27) {
                                // The array must match the relaunch method's nine parameters
                                // exactly: the token, then fixed null, 0 and false values. A
                                // mismatch throws and ends in recreate().
                                Object[] objArr = new Object[9];
                                objArr[0] = token;
                                objArr[1] = null;
                                objArr[2] = null;
                                objArr[3] = 0;
                                Boolean bool = Boolean.FALSE;
                                objArr[4] = bool;
                                objArr[5] = null;
                                objArr[6] = null;
                                objArr[7] = bool;
                                objArr[8] = bool;
                                method.invoke(thread, objArr);
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            // This is posted in finally, so it is queued even when the relaunch
                            // throws. Both posts go to the same main handler and run in post
                            // order.
                            handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 2));
                        }
                    } catch (Throwable ignored) {
                        // Any reflective failure, including access errors, falls back to
                        // recreate().
                        activity.recreate();
                    }
                    return;
                }
                activity.recreate();
                return;
            case 5:
                H_2 owner = (H_2) obj;
                H_2 instance = H_2.m;
                BlockerSettings.checkNotNull(owner, "this$0");
                if (owner.d == 0) {
                    owner.f = true;
                    owner.j.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                // In this run ON_STOP is sent only while f is true, and the pause branch above
                // sets f first. So a stop here always follows a pause, either now or earlier.
                if (owner.c == 0 && owner.f) {
                    owner.j.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.g = true;
                    return;
                }
                return;
            case 6:
                ResultTask task = (ResultTask) obj;
                TaskResult result = task.result;
                if (result != null) {
                    Object value = result.value;
                    if (value != null) {
                        // Listeners are copied under the task lock, so a listener may add or
                        // remove listeners without ConcurrentModificationException.
                        synchronized (task) {
                            Iterator it = new ArrayList(task.successListeners).iterator();
                            while (it.hasNext()) {
                                ((ResultListener) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    // A result with a null value takes the failure branch, even if the exception
                    // is also null.
                    Throwable th = result.exception;
                    synchronized (task) {
                        ArrayList arrayList = new ArrayList(task.failureListeners);
                        // With no failure listeners, the error is logged as a warning instead of
                        // being dropped silently.
                        if (arrayList.isEmpty()) {
                            Logger.warning("Lottie encountered an error but no failure listener was added:", th);
                            return;
                        }
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            ((ResultListener) it2.next()).onResult(th);
                        }
                        return;
                    }
                }
                return;
            case 7:
                VpnNetworkMonitor vpnNetworkMonitor = (VpnNetworkMonitor) obj;
                int defaultFlag = VpnNetworkMonitor.DEFAULT_FLAG;
                vpnNetworkMonitor.getClass();
                try {
                    // Unregistering a callback that was never registered throws
                    // IllegalArgumentException; that is ignored here.
                    vpnNetworkMonitor.service.connectivityManager.unregisterNetworkCallback(vpnNetworkMonitor);
                } catch (Exception ignored) {
                }
                VpnServiceImpl vpnServiceImpl = vpnNetworkMonitor.service;
                boolean wasRunning = VpnServiceImpl.running;
                vpnServiceImpl.getClass();
                Log.d("VpnServiceImpl", "waitForConnection: ");
                // The paused flag is set before the interface is closed and rebuilt.
                VpnServiceImpl.paused.set(true);
                vpnServiceImpl.closeVpnIface();
                BlockerSettings.showNotification(vpnServiceImpl, vpnServiceImpl.buildNotification(2131886464, Collections.singletonMap("RESUME", 2131886124)));
                vpnServiceImpl.establishVpn(Collections.singleton(vpnServiceImpl.getPackageName()));
                ConnectivityManager connectivityManager = vpnServiceImpl.connectivityManager;
                if (connectivityManager != null) {
                    try {
                        // The old callback is removed before the new one is registered, so the
                        // service keeps a single default-network callback.
                        connectivityManager.unregisterNetworkCallback(vpnServiceImpl.networkCallback);
                    } catch (Exception ignored) {
                    }
                    VpnNetworkWatcher vpnNetworkWatcher = new VpnNetworkWatcher(vpnServiceImpl);
                    vpnServiceImpl.networkCallback = vpnNetworkWatcher;
                    vpnServiceImpl.connectivityManager.registerDefaultNetworkCallback(vpnNetworkWatcher);
                    return;
                }
                return;
            case 8:
                WorkInitializer.b((WorkInitializer) obj);
                return;
            case 9:
                CarouselLayoutManager.d((CarouselLayoutManager) obj);
                return;
            case 11:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 12:
                FirebaseInstallations.d((FirebaseInstallations) obj);
                return;
            case 13:
                LicenseActivity licenseActivity = (LicenseActivity) obj;
                simpleDateFormat = LicenseActivity.SERVER_DATE_FORMAT;
                ((InputMethodManager) licenseActivity.getSystemService("input_method")).showSoftInput(licenseActivity.activationCodeInput, 0);
                return;
            case 14:
                ((BottomSheetColorCallback) obj).activity.binding.overlay.setVisibility(8);
                return;
            default:
                ((SplashViewModel2) obj).refresh(null);
                return;
        }
    }
}
