/*
 * Network callback that tracks the first VPN network reported available and, each time that
 * network's capabilities show it validated with a cellular or Wi-Fi transport, starts a
 * NetworkTask check on it. The check runs as a Single on the io scheduler, its result passes
 * through DeliveringObserver on DeliveryScheduler.instance and ends in a ResultConsumer bound to
 * this watcher. Other networks and other capability changes are ignored, and checks already
 * started are never cancelled here.
 */
package vpn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import callbacks.ResultConsumer;

import com.dalrano.vpn.VpnServiceImpl;

import coroutines.RuntimeHelpers;

import delivery.DeliveryScheduler;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

import single.DeliveringObserver;
import single.SubscribingTask;

import tasks.NetworkTask;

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
            // Later VPN networks are ignored until onLost clears vpnNetwork.
            if (vpnNetwork == null) {
                vpnNetwork = network;
                Log.d(VpnServiceImpl.class.getSimpleName() + ".R", "onAvailable: vpnNetwork = " + network);
            }
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {

        // Also returns while no network is tracked, since equals(null) is false.
        if (!network.equals(vpnNetwork)) {
            return;
        }

        boolean validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean hasTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean connectionEstablished = validated && hasTransport;

        Log.d(VpnServiceImpl.class.getSimpleName() + ".R", network
                + "onCapabilitiesChanged: validated=" + validated + " hasTransport=" + hasTransport);

        // Each qualifying change starts a fresh check, so checks from repeated callbacks may
        // overlap.
        if (connectionEstablished) {

            Log.d(VpnServiceImpl.class.getSimpleName() + ".R", "onCapabilitiesChanged: connectionEstablished, checking google...");
            NetworkTask task = new NetworkTask(network, 1);
            SingleFromCallable single = new SingleFromCallable(task);
            Scheduler background = Schedulers.io();
            // A missing scheduler fails here with NullPointerException, before anything is
            // subscribed.
            ObjectHelper.requireNonNull(background, "scheduler is null");
            Scheduler delivery = DeliveryScheduler.instance;
            if (delivery == null) {
                throw new NullPointerException("scheduler == null");
            }
            ResultConsumer consumer = new ResultConsumer(this, 1);
            // BiConsumerSingleObserver passes the value or the error to the consumer's accept, the
            // other argument being null.
            BiConsumerSingleObserver callbackObserver = new BiConsumerSingleObserver(consumer);
            // run the check on the background scheduler, deliver the result on the delivery scheduler
            try {
                SingleObserver observer = new DeliveringObserver(callbackObserver, delivery);
                try {
                    SubscribingTask subscribingTask = new SubscribingTask(observer, single);
                    // onSubscribe runs before scheduling, so the downstream holds the task, and
                    // can dispose it, before any result can arrive.
                    observer.onSubscribe(subscribingTask);
                    // scheduleDirect starts the task on an io thread and returns a handle that
                    // cancels that run.
                    Disposable handle = background.scheduleDirect(subscribingTask);
                    SequentialDisposable slot = subscribingTask.disposable;
                    // The handle goes into the task's own slot so disposing the task also cancels
                    // the scheduled work; if the task is already disposed, replace disposes the
                    // handle at once.
                    DisposableHelper.replace(slot, handle);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    // A non-NullPointerException is first given to RuntimeHelpers.throwIfFatal,
                    // then rethrown as a NullPointerException with the original as its cause.
                    RuntimeHelpers.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
            } catch (NullPointerException e) {
                // The outer handlers apply the same rule to failures while building
                // DeliveringObserver.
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
            // A check already scheduled on the lost network keeps running.
            vpnNetwork = null;
        }
    }

    // endregion
}
