package vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import callbacks.ResultConsumer;

import checks.NullChecks;

import com.dalrano.vpn.VpnServiceImpl;

import coroutines.RuntimeHelpers;

import delivery.DeliveryScheduler;

import disposal.CancelHandle;
import disposal.DisposableSlot;

import disposing.DisposalHelper;

import observers.CallbackObserver;

import reactive.ResultObserver;
import reactive.TaskScheduler;

import schedulers.SchedulerRegistry;

import single.CallableSingle;
import single.DeliveringObserver;
import single.SubscribingTask;

import tasks.NetworkTask;

/**
 * When the tracked VPN network is validated and has Wi-Fi or cellular transport, this runs a
 * NetworkTask on it in the background and delivers the result to ResultConsumer.
 */
public final class VpnNetworkWatcher extends ConnectivityManager.NetworkCallback {

    // region: Fields

    public final VpnServiceImpl service;

    public Network vpnNetwork;

    public static final int DEFAULT_FLAG = 0;

    // endregion

    // region: Constructors

    public VpnNetworkWatcher(VpnServiceImpl owner) {
        super();
        service = owner;
    }

    // endregion

    // region: Overridden methods

    @Override
    public void onAvailable(Network network) {

        NetworkCapabilities nc = service.connectivityManager.getNetworkCapabilities(network);

        if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            // Only the first VPN network is tracked, until onLost clears it.
            if (vpnNetwork == null) {
                vpnNetwork = network;
                Log.d(VpnServiceImpl.class.getSimpleName() + ".R", "onAvailable: vpnNetwork = " + network);
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

        if (!network.equals(vpnNetwork)) {
            return;
        }

        boolean validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean connectionEstablished = validated && hasTransport;

        Log.d(VpnServiceImpl.class.getSimpleName() + ".R", network
                + "onCapabilitiesChanged: validated=" + validated + " hasTransport=" + hasTransport);

        // Every qualifying capability change starts a new check. Nothing here skips repeats.
        if (connectionEstablished) {

            Log.d(VpnServiceImpl.class.getSimpleName() + ".R", "onCapabilitiesChanged: connectionEstablished, checking google...");
            NetworkTask task = new NetworkTask(network, 1);
            CallableSingle single = new CallableSingle(task);
            TaskScheduler background = SchedulerRegistry.background;
            // A missing scheduler fails with NullPointerException before anything is subscribed.
            NullChecks.requireNonNull(background, "scheduler is null");
            TaskScheduler delivery = DeliveryScheduler.instance;
            if (delivery == null) {
                throw new NullPointerException("scheduler == null");
            }
            ResultConsumer consumer = new ResultConsumer(this, 1);
            CallbackObserver callbackObserver = new CallbackObserver(consumer);
            // run the check on the background scheduler, deliver the result on the delivery scheduler
            try {
                ResultObserver observer = new DeliveringObserver(callbackObserver, delivery);
                try {
                    SubscribingTask subscribingTask = new SubscribingTask(observer, single);
                    // onSubscribe comes before scheduling, so the observer holds the task before
                    // any result can arrive.
                    observer.onSubscribe(subscribingTask);
                    CancelHandle handle = background.scheduleNow(subscribingTask);
                    DisposableSlot slot = subscribingTask.disposable;
                    DisposalHelper.replace(slot, handle);
                } catch (NullPointerException e) {
                    // A NullPointerException passes through unchanged. Any other throwable goes
                    // through throwIfFatal first and is then wrapped in a NullPointerException
                    // that keeps it as the cause.
                    throw e;
                } catch (Throwable e) {
                    RuntimeHelpers.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                RuntimeHelpers.throwIfFatal(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
        }
    }

    @Override
    public void onLost(Network network) {

        if (network.equals(vpnNetwork)) {
            vpnNetwork = null;
        }
    }

    // endregion
}
