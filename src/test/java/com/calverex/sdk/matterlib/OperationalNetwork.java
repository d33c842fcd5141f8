/*
 * Drives the simulated phone network for the connect tests through Robolectric's shadows. start()
 * makes Wi-Fi the active network, stops the connect manager, the resolve manager and the
 * high-quality connection, clears the resolve counts, and then starts the NSD resolver and the
 * connect manager again, so later calls see only listeners registered after that point.
 * advertise() hands a found service to each discovery listener for "_matter._tcp". answerResolve()
 * waits for the app's next resolve request for a name and completes it, using ANSWERED to know
 * which request comes next.
 */
package com.calverex.sdk.matterlib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.testutil.MainThread;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The phone on Wi-Fi and the mDNS peers of the connect tests, through Robolectric's shadows. */
public final class OperationalNetwork {
    /**
     * Per service name, how many resolve listeners answerResolve has already answered, which is
     * also the index of the next one to answer. After two answers for "n", the next call waits for
     * a third listener and answers index 2.
     */
    private static final Map<String, Integer> ANSWERED = new ConcurrentHashMap<>();

    private OperationalNetwork() {
    }

    /** Wi-Fi on, connection state of earlier tests dropped, resolver and discovery started. */
    public static void start() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(wifiInfo());
        // Shuts the connect manager down before anything is restarted, so nothing from an earlier
        // test is still running when init() runs again below.
        ThingMatterDeviceConnectManager.INSTANCE.onDestroy();
        OperationalResolveManager.getInstance().reset();
        HighQualityDeviceConnectionManager.getInstance().stopConnection();
        // The map is static and so outlives a single test; clearing it makes the counts start
        // again at zero for this test.
        ANSWERED.clear();
        NsdResolver.getInstance().start(RuntimeEnvironment.getApplication());
        ThingMatterDeviceConnectManager.INSTANCE.init();
    }

    private static NetworkInfo wifiInfo() {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    /** Wi-Fi goes off or comes back, and the platform tells the app with its connectivity broadcast. */
    public static void wifi(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network stands for Wi-Fi off. The broadcast lets receivers registered for
        // CONNECTIVITY_ACTION read the new state.
        shadowOf(cm).setActiveNetworkInfo(on ? wifiInfo() : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static ShadowNsdManager nsd() {
        // The shadow records the discovery and resolve listeners that the app registers with the
        // NsdManager.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(NsdManager.class));
    }

    private static NsdServiceInfo service(String name, String type) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type);
        return info;
    }

    /** The node advertises itself on the network. */
    public static void advertise(String name) {
        // Only listeners discovering "_matter._tcp" hear the service; with none registered,
        // nothing happens.
        for (NsdManager.DiscoveryListener listener : nsd().getDiscoveryListeners("_matter._tcp")) {
            listener.onServiceFound(service(name, "_matter._tcp"));
        }
    }

    /** Waits for a new resolve request for name and answers it: with an address, or as failed. */
    public static void answerResolve(String name, boolean found) throws Exception {
        // Built with the same trailing-dot type that resolveRequests uses, so both look up the
        // same listeners.
        NsdServiceInfo info = service(name, "_matter._tcp.");
        // Read before waiting, so the wait below needs a request beyond those already answered.
        int seen = ANSWERED.getOrDefault(name, 0);
        MainThread.until(() -> resolveRequests(name) > seen);
        ANSWERED.put(name, seen + 1);
        // Index seen is the oldest unanswered request. With seen = 1, the second listener is
        // answered.
        NsdManager.ResolveListener listener = nsd().getResolveListeners(info).get(seen);
        if (found) {
            // A resolved service gets the host and port 5540 set before the listener is told.
            info.setHost(InetAddress.getByName("fe80::5"));
            info.setPort(5540);
            listener.onServiceResolved(info);
        } else {
            listener.onResolveFailed(info, NsdManager.FAILURE_INTERNAL_ERROR);
        }
    }

    /**
     * The number of resolve requests the app has made for name so far; 0 when the shadow has no
     * list for it.
     */
    public static int resolveRequests(String name) {
        List<NsdManager.ResolveListener> listeners = nsd().getResolveListeners(service(name, "_matter._tcp."));
        return listeners == null ? 0 : listeners.size();
    }
}
