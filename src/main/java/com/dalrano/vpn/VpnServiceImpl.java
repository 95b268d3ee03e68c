/*
 * Runs an Android VPN service that sends the traffic of chosen user-installed apps, for a few
 * single-host routes including the DNS server it sets, through a local tunnel. onStartCommand
 * dispatches on the intent's action string to start, stop, pause, resume or restart the tunnel,
 * refresh filters, or handle update notifications. START must come first: it establishes the
 * interface and starts tunnelServer, after which readPacket and writeToTunnel are the read and
 * write ends of that tunnel. startVpnIface and closeVpnIface share the tunnel streams, pollFds and
 * network callbacks, replacing them on every pause, resume and restart. Blocked counters are
 * loaded in onCreate, grown by updateNotification, shown in the notification and saved by stopVpn.
 */
package com.dalrano.vpn;

import coroutines.BlockerSettings;

import vpn.VpnStarter;
import vpn.IpProxyThread;
import vpn.IpPacketUtils;
import vpn.VpnNetworkMonitor;
import vpn.VpnNetworkWatcher;
import vpn.ByteUtils;

import app.dns.DnsFilter;
import app.dns.FilterRunnable;

import org.greenrobot.eventbus.EventBus;

import receiver.AppBroadcastReceiver;

import notification.ActionRemoteInput;
import notification.NotificationAction;
import notification.NotificationBuilder;

import com.ixrolix.awax.AppUtils;
import com.ixrolix.awax.R;
import com.ixrolix.awax.model.FilterModel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;
import android.util.Log;

import androidx.lifecycle.VpnStateChangedEvent;

import com.google.common.io.ByteStreams;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class VpnServiceImpl extends VpnService {
    /**
     * Becomes true only after START has established an interface and started tunnelServer, and
     * stopVpn clears it; START and onDestroy check it so the tunnel is not started or stopped
     * twice.
     */
    public static volatile boolean running = false;
    /**
     * True between PAUSE and RESUME; startVpnIface clears it, and readPacket reads it to decide
     * whether an IOException should rebuild the interface.
     */
    public static volatile AtomicBoolean paused = new AtomicBoolean();
    public SharedPreferences preferences;

    public ParcelFileDescriptor vpnInterface;
    public IpProxyThread tunnelServer;
    public FileInputStream tunnelInput;
    public FileOutputStream tunnelOutput;

    public DnsFilter filterManager;
    public ConnectivityManager connectivityManager;
    public VpnNetworkMonitor defaultNetworkCallback;
    public VpnNetworkWatcher networkCallback;
    public AppBroadcastReceiver packageReceiver;

    /**
     * blockedRequests and blockedSizeKb fill the notification text; these three totals are saved
     * by saveStats under the same keys onCreate reads, while blockedHosts is only loaded and saved
     * here.
     */
    public final AtomicLong packetCount = new AtomicLong(0);

    public final AtomicLong blockedHosts = new AtomicLong(0);
    public final AtomicLong blockedRequests = new AtomicLong(0);
    public final AtomicLong blockedSizeKb = new AtomicLong(0);

    /**
     * Reused by every read, so its bytes hold only until the next readPacket; its size equals the
     * MTU set in establishVpn and the size of freshly allocated packet buffers.
     */
    public final byte[] readBuffer = new byte[9180];

    /**
     * establishVpn points pollFd at the current tunnel descriptor and places it in pollFds, which
     * Os.poll in readPacket waits on.
     */
    public final StructPollfd pollFd = new StructPollfd();
    public final StructPollfd[] pollFds = new StructPollfd[1];

    /**
     * recycleBuffer returns buffers to bufferPool for readPacket to reuse; readOnlyBuffers maps a
     * read-only view to its writable buffer so the writable one is pooled, and this class only
     * removes entries from it.
     */
    public final ConcurrentLinkedQueue<ByteBuffer> bufferPool = new ConcurrentLinkedQueue<>();
    public final ConcurrentHashMap<ByteBuffer, ByteBuffer> readOnlyBuffers = new ConcurrentHashMap<>();
    private static final DateFormat DF = new SimpleDateFormat("yyyy-MM-dd_HH", Locale.US);
    /**
     * startVpnIface removes these packages from the allowed list, so their traffic never enters
     * the tunnel.
     */
    public static final HashSet<String> excludedApps = new HashSet<>(Arrays.asList(
            "com.viber.voip",
            "com.skype.raider",
            "com.skype.m2",
            "com.whatsapp",
            "org.telegram.messenger",
            "com.google.android.apps.walletnfcrel",
            "ru.pikabu.android",
            "com.vkontakte.android",
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.kyivstar.tv.mobile",
            "ua.vodafone.myvodafone",
            "tv.sweet.player",
            "ua.comfy.comfystore",
            "com.megogo.application",
            "allo.ua",
            "ua.com.foxtrot",
            "com.zhiliaoapp.musically"
    ));

    @Override
    public void onCreate() {
        preferences = getSharedPreferences("default", MODE_PRIVATE);
        // Restores the totals so counts keep growing across service restarts; the keys must stay
        // equal to those in saveStats.
        blockedRequests.set(preferences.getLong("blockedRequests", 0));
        blockedSizeKb.set(preferences.getLong("BLOCKED_SIZE_KB_PREF", 0));
        blockedHosts.set(preferences.getLong("blockedHosts", 0));

        // The shipped default filter is stored when none is, so the update has a folder to fill.
        if (!Hawk.contains("user_filter")) {
            File file = new File(getFilesDir(), "filter_default.txt");
            try (InputStream in = getResources().openRawResource(R.raw.filter_default); FileOutputStream out = new FileOutputStream(file)) {
                ByteStreams.copy(in, out);
                FilterModel filter = new FilterModel("default", file.getPath());
                filter.name = getString(R.string.filter_default_name);
                BlockerSettings.saveFilters(new ArrayList<>(Collections.singletonList(filter)));
            } catch (IOException e) {
                Log.e("VpnServiceImpl", "onCreate: default filter", e);
            }
        }
        filterManager = new DnsFilter();
        connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));

        // The "package" data scheme is required for package-added broadcasts to match this filter;
        // onDestroy unregisters the receiver.
        packageReceiver = new AppBroadcastReceiver(this, 1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // The tunnel is torn down only if it was started; the unregister calls throw when nothing
        // was registered, which is ignored.
        if (running) {
            stopVpn();
        }

        try {
            connectivityManager.unregisterNetworkCallback(defaultNetworkCallback);
        } catch (Exception ignore) {
        }
        try {
            unregisterReceiver(packageReceiver);
        } catch (Exception ignore) {
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent originIntent, int flags, int startId) {
        // tunnelServer is built once per service instance, before any action is read; if it cannot
        // be built the service is not kept for restart.
        if (tunnelServer == null) {
            try {
                tunnelServer = new IpProxyThread(this);
            } catch (IOException e) {
                return START_NOT_STICKY;
            }
        }
        // Without an intent there is no action to dispatch.
        if (originIntent == null) {
            Log.e("VpnServiceImpl", "onStartCommand: intent == null", new RuntimeException());
            return START_NOT_STICKY;
        }
        // The two buttons come back to this service as UPDATE_APP and UPDATE_DISMISS, because
        // buildAction targets this service with those action strings.
        if ("UPDATE_AVAILABLE".equals(originIntent.getAction())) {
            String titleExtra = originIntent.getStringExtra("title");
            String titleMessage = originIntent.getStringExtra("message");
            ArrayList<NotificationAction> updateActions = new ArrayList<NotificationAction>();

            updateActions.add(buildAction(this, R.string.update_available, "UPDATE_APP"));
            updateActions.add(buildAction(this, R.string.update_dismiss, "UPDATE_DISMISS"));

            Notification builtNotification = BlockerSettings.createNotification(this, titleExtra, titleMessage, updateActions);
            BlockerSettings.showNotification(this, builtNotification);
            return START_REDELIVER_INTENT;
        }
        if ("UPDATE_DISMISS".equals(originIntent.getAction())) {
            // While running, the update notice is replaced by the status notification again;
            // otherwise it is cancelled by the same id startForeground uses.
            if (running) {
                BlockerSettings.showNotification(this, paused.get() ? buildResumeNotification() : buildPausedNotification());
            } else {
                if (BlockerSettings.notificationManager == null) {
                    BlockerSettings.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                }
                BlockerSettings.notificationManager.cancel(98982);
            }

            return START_REDELIVER_INTENT;
        }
        // Pausing closes only the interface: running stays true and tunnelServer keeps living, and
        // the notification then offers Resume.
        if ("PAUSE".equals(originIntent.getAction())) {
            paused.set(true);
            closeVpnIface();

            BlockerSettings.showNotification(this, buildResumeNotification());
            EventBus.getDefault().post(new VpnStateChangedEvent(18));

            return START_REDELIVER_INTENT;
        }

        if ("RESUME".equals(originIntent.getAction())) {
            // startVpnIface also clears paused, so the order of these two lines does not matter
            // for the flag.
            paused.set(false);
            startVpnIface();
            BlockerSettings.showNotification(this, buildPausedNotification());
            EventBus.getDefault().post(new VpnStateChangedEvent(18));

            return START_REDELIVER_INTENT;
        }

        // Rebuilds the interface; since startVpnIface clears paused, a restart also ends a pause.
        if ("RESTART".equals(originIntent.getAction())) {
            Log.d("VpnServiceImpl", "restart: ");
            closeVpnIface();
            startVpnIface();
            return START_REDELIVER_INTENT;
        }
        if ("START".equals(originIntent.getAction())) {
            if (running) {
                return START_REDELIVER_INTENT;
            }

            getPackageManager().getLaunchIntentForPackage(getPackageName());

            // The foreground notification is posted before the tunnel is set up, showing the
            // running title and a Pause button.
            startForeground(98982, buildPausedNotification());
            try {
                startVpnIface();
                // establish() gives no interface without VPN permission.
                if (vpnInterface == null) {
                    throw new IllegalStateException("VPN permission not granted");
                }
                // tunnelServer starts only once an interface exists; on any failure running stays
                // false, and the state event is posted in both cases so listeners see the outcome.
                tunnelServer.start();
                running = true;
            } catch (Exception e) {
                Log.e("VpnServiceImpl", "start: ", e);
            }
            EventBus.getDefault().post(new VpnStateChangedEvent(18));


            return START_REDELIVER_INTENT;
        }
        if ("STOP".equals(originIntent.getAction())) {
            stopVpn();
            return START_NOT_STICKY;
        }
        if ("UPDATE_FILTERS".equals(originIntent.getAction())) {
            // Filter loading runs on its own thread, off the thread that delivers onStartCommand.
            new Thread(new FilterRunnable(filterManager, 1)).start();
            return START_REDELIVER_INTENT;
        }
        if ("UPDATE_APP".equals(originIntent.getAction())) {
            // Closes the notification shade, then opens the app's launch activity with an extra
            // naming the update action; it falls through to START_NOT_STICKY.
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntent != null) {
                launchIntent.putExtra("AWAX_ACTION", "UPDATE_APP");
                startActivity(launchIntent);
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * Used while paused: the paused title with a Resume button.
     */
    private Notification buildResumeNotification() {
        String action = "RESUME";
        return buildNotification(R.string.app_paused, Collections.singletonMap(action, R.string.action_resume));
    }

    /**
     * Used while running: the running title with a Pause button.
     */
    public Notification buildPausedNotification() {
        String pause = "PAUSE";
        return buildNotification(R.string.app_run, Collections.singletonMap(pause, R.string.action_pause));
    }

    /**
     * Each map key becomes the action sent back to this service and each value its label; the body
     * fills the template with request count then size, e.g. 120 and 540 give both placeholders in
     * that order.
     */
    public Notification buildNotification(int title, Map<String, Integer> actions) {
        ArrayList<NotificationAction> actionsList = new ArrayList<NotificationAction>(actions.size());
        for (Map.Entry<String, Integer> inSet : actions.entrySet()) {
            actionsList.add(buildAction(this, inSet.getValue(), inSet.getKey()));
        }
        String blockedCountStr = getStringForLang(R.string.amount_of_blocked_hosts, BlockerSettings.getLanguage());
        String blockedCountFormatted = String.format(blockedCountStr, blockedRequests.get(), blockedSizeKb.get());
        String titleStr = getStringForLang(title, BlockerSettings.getLanguage());
        return BlockerSettings.createNotification(this, titleStr, blockedCountFormatted, actionsList);
    }

    /**
     * Switches the shared resources to lang, reads the string, then restores the previous locale;
     * skipping the restore would leave every later lookup in lang.
     */
    private String getStringForLang(int title, String lang) {
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale defaultLocale = configuration.locale;
        configuration.locale = new Locale(lang);
        resources.updateConfiguration(configuration, null);
        String titleStr = resources.getString(title);
        configuration.locale = defaultLocale;
        resources.updateConfiguration(configuration, null);
        return titleStr;
    }

    @SuppressWarnings("unused")
    public void updateNotification() {
        // Called once per blocked query.
        VpnStarter.blockedRequestCount = blockedRequests.incrementAndGet();
        // The traffic a blocked request would have loaded is unknown: 0 to 9 KB are counted.
        int delta = (int) (Math.random() * 10);
        VpnStarter.blockedSizeKb = blockedSizeKb.addAndGet(delta);
        packetCount.incrementAndGet();
        // Rebuilds the notification each time so its text shows the new totals.
        BlockerSettings.showNotification(this, paused.get() ? buildResumeNotification() : buildPausedNotification());
    }

    // Waits until an IPv4 TCP or UDP packet has been read from the tunnel.
    public ByteBuffer readPacket() throws IOException, InterruptedException, ErrnoException {
        // Os.poll waits up to 1000 ms; a timeout returns 0 and the loop polls again, so the method
        // returns only with a packet or an exception.
        while (true) {
            ByteBuffer packet = null;
            try {
                int readInt = android.system.Os.poll(pollFds, 1000);
                if (readInt != 0) {
                    // A tunnel closed after the poll gives no packet.
                    readInt = 0;
                    FileInputStream input = tunnelInput;
                    if (input != null) {
                        readInt = input.read(readBuffer);
                        if (readInt == 0) {
                            try {
                                // A zero-byte read waits 10 ms before the checks below.
                                Thread.sleep(10);
                            } catch (Exception ignore) {
                            }
                        }
                        // The first byte holds IP version and header length; only 0x45 passes, so
                        // IPv4 packets carrying options are skipped too.
                        if (readBuffer[0] != 0x45) { // ipv4
                            Log.v("VpnServiceImpl", "readPacketFromLocal: not ipv4, ignored " + ByteUtils.toHexString(readInt, ByteBuffer.wrap(readBuffer, 0, readInt)));
                            readInt = 0;
                        } else if (readBuffer[IpPacketUtils.IP_PROTOCOL.a] != 17
                                && readBuffer[IpPacketUtils.IP_PROTOCOL.a] != 6) { //check tcp(6) or udp(17)
                            Log.v("VpnServiceImpl", "readPacketFromLocal: not tcp/udp, ignored " + ByteUtils.toHexString(readInt, ByteBuffer.wrap(readBuffer, 0, readInt)));
                            readInt = 0;
                        }
                    }
                }

                // Skipped or empty reads loop back to poll.
                if (readInt <= 0) {
                    continue;
                }
                byte[] inputData = readBuffer;
                // A pooled buffer is cleared so the copy starts at index 0; the caller owns the
                // returned buffer and should pass it to recycleBuffer.
                packet = bufferPool.poll();
                if (packet == null) {
                    packet = ByteBuffer.allocate(9180);
                } else {
                    packet.clear();
                }
                packet.put(inputData, 0, readInt);
                IpPacketUtils.IP_ID.b(packet);
                IpPacketUtils.IP_LENGTH.b(packet);
                IpPacketUtils.validateIpPacket(readInt, packet);
                return packet;
            } catch (IOException e) {
                Log.d("VpnServiceImpl", "readLocalRequest: ", e);
                recycleBuffer(packet);
                if (!paused.get() && running) {
                    restart();
                    throw new IOException("ClosedChannelException while not paused", e);
                }
                throw e;
            } catch (Throwable e) {
                // The 500 ms wait slows a caller that retries at once after an unexpected error.
                Log.e("VpnServiceImpl", "readLocalRequest: sleeping 500 ms", e);
                Thread.sleep(500);
                recycleBuffer(packet);
                throw e;
            }
        }
    }

    private void restart() {
        Log.d("VpnServiceImpl", "restart: ");
        closeVpnIface();
        startVpnIface();
    }

    @SuppressWarnings("ConstantConditions")
    public void recycleBuffer(ByteBuffer buffer) {
        if (buffer == null) {
            return;
        }
        if (buffer.isReadOnly()) {
            bufferPool.offer(readOnlyBuffers.remove(buffer));
        } else {
            bufferPool.offer(buffer);
        }
    }

    public void saveStats() {
        // apply() writes in the background, so the call returns before the values reach disk.
        preferences
                .edit()
                .putLong("blockedHosts", blockedHosts.get())
                .putLong("BLOCKED_SIZE_KB_PREF", blockedSizeKb.get())
                .putLong("blockedRequests", blockedRequests.get())
                .apply();
    }

    public void startVpnIface() {
        paused.set(false);
        String packageName = getPackageName();
        // Allowed apps are user-installed packages minus those the user ignored and minus
        // excludedApps; if the set ends up empty, no app is added to the builder, and Android then
        // routes every app through the VPN.
        HashSet<String> userInstalledPackages = AppUtils.getUserInstalledPackages(getPackageManager(), packageName);
        userInstalledPackages.removeAll(Hawk.get("ignoredByUserApps", Collections.emptySet()));
        userInstalledPackages.removeAll(excludedApps);

        establishVpn(userInstalledPackages);

        for (String app : userInstalledPackages) {
            Log.d("VpnServiceImpl", "startVpnIface: app:" + app);
        }
        // The previous default-network callback is unregistered before a new one is registered, so
        // only one stays registered.
        if (BlockerSettings.getSettings().metroFixEnabled) {
            if (connectivityManager != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(defaultNetworkCallback);
                } catch (Exception ignore) {
                }
                defaultNetworkCallback = new VpnNetworkMonitor(this);
                connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback);
            }
        }
    }

    public void establishVpn(Set<String> apps) {
        Builder vpnBuilder = new Builder();
        // Only the listed single-host routes enter the tunnel, so all other traffic bypasses it;
        // the MTU matches readBuffer.
        vpnBuilder = vpnBuilder
                .setBlocking(false)
                .setMtu(9180)
                .setSession("BLOCKER")
                .addRoute("8.8.4.4", 32)  // Google DNS server
                .addRoute("8.8.8.8", 32) // Google DNS server
                .addDnsServer("45.90.28.125")
                .addRoute("45.90.28.125", 32);
        // If the first tunnel address is rejected, a second private address is used.
        try {
            vpnBuilder.addAddress("192.168.155.1", 24);
        } catch (Exception e) {
            vpnBuilder.addAddress("10.155.155.1", 24);
            Log.e("VpnServiceImpl", "startVpnIface: ", e);
        }

        // Packages that cannot be found are skipped, so the remaining apps still go through the
        // VPN.
        for (String packageName : apps) {
            try {
                vpnBuilder.addAllowedApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("VpnServiceImpl", "startVpnIface: ", e);
            }
        }

        vpnInterface = vpnBuilder.establish();
        if (vpnInterface == null) {
            return;
        }
        FileDescriptor descriptor = vpnInterface.getFileDescriptor();

        pollFd.fd = descriptor;
        // POLLIN makes readPacket's poll wake when the tunnel has a packet; both streams share
        // this one descriptor.
        pollFd.events = (short) OsConstants.POLLIN;
        pollFds[0] = pollFd;

        tunnelOutput = new FileOutputStream(descriptor);
        tunnelInput = new FileInputStream(descriptor);
    }

    public void closeVpnIface() {
        Log.d("VpnServiceImpl", "closeVpnIface: ");
        // Each close has its own try so one failure does not skip the others.
        try {
            if (tunnelInput != null) {
                tunnelInput.close();
            }
        } catch (IOException ignore) {
        }
        try {
            if (tunnelOutput != null) {
                tunnelOutput.close();
            }
        } catch (IOException ig) {
        }
        try {
            if (vpnInterface != null) {
                vpnInterface.close();
            }
        } catch (IOException igc) {
        }
        // A null tunnelInput makes readPacket read nothing after a poll.
        this.tunnelInput = null;
        this.tunnelOutput = null;
        this.vpnInterface = null;
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(defaultNetworkCallback);
            } catch (Exception ignore) {
            }
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignore) {
            }
            // defaultNetworkCallback keeps its reference, so later unregister calls with it throw
            // and are ignored.
            networkCallback = null;
        }
    }

    /**
     * running is cleared first so readPacket's error path does not rebuild the interface during
     * teardown; stopForeground(false) leaves the notification in place.
     */
    public synchronized void stopVpn() {
        running = false;
        saveStats();
        if (tunnelServer != null) {
            tunnelServer.stopProxy();
        }
        closeVpnIface();
        stopForeground(false);
        stopSelf();
    }

    public void writeToTunnel(ByteBuffer newPacket) throws IOException {
        int length = IpPacketUtils.IP_LENGTH.b(newPacket);
        IpPacketUtils.IP_ID.b(newPacket);
        newPacket.position(0);
        newPacket.limit(length);
        IpPacketUtils.IP_LENGTH.b(newPacket);
        // Writes a copy of the first length bytes of the backing array, so the buffer must have an
        // accessible array and establishVpn must have opened tunnelOutput.
        tunnelOutput.write(Arrays.copyOf(newPacket.array(), length));
        tunnelOutput.flush();
    }

    public static NotificationAction buildAction(VpnServiceImpl context, int titleRes, String action) {
        // The PendingIntent targets this service with the action string, so a tap reaches
        // onStartCommand; request codes are all 1, but intents with different actions stay
        // distinct, and FLAG_UPDATE_CURRENT replaces an existing match.
        Intent intent = new Intent(context, VpnServiceImpl.class);
        intent.setAction(action);
        final int flags1 = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendIntent = PendingIntent.getService(context, 1, intent, flags1);
        String lang = BlockerSettings.getLanguage();

        String title = context.getStringForLang(titleRes, lang);
        Bundle actionExtras = new Bundle();
        CharSequence s = NotificationBuilder.limitCharSequenceLength(title);
        ArrayList<ActionRemoteInput> arrayList = new ArrayList<ActionRemoteInput>();
        ArrayList<ActionRemoteInput> remoteInputs = new ArrayList<ActionRemoteInput>();
        // Both remote-input lists are empty, so null is passed for each.
        ActionRemoteInput[] addedRemoteInputs = arrayList.isEmpty() ? null : arrayList.toArray(new ActionRemoteInput[arrayList.size()]);
        ActionRemoteInput[] addedRemoteInputs2 = remoteInputs.isEmpty() ? null : remoteInputs.toArray(new ActionRemoteInput[remoteInputs.size()]);
        return new NotificationAction(null, s, pendIntent, actionExtras, addedRemoteInputs2, addedRemoteInputs, true, 0, true, false, false);

    }
}
