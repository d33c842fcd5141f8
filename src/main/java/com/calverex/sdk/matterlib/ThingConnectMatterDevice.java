/*
 * Runs one Matter device connection session: it finds the device over BLE or mDNS, asks the cloud
 * for a node id, sets up a PASE session and reports to the discovery and connect callbacks taken
 * from the builder. startDiscover starts a countdown and a search listener. A found device then
 * passes through prepareEstablishPase, applyNodeId and the ApplyNodeIdCallback, PairCallback and
 * ReadThingUuidCallback chain, which ends in checkDevice. With a short discriminator several
 * devices can match, so they are kept in candidates and one that fails is replaced by the next.
 * Each final report clears its callback, and errors or the countdown timeout end the session
 * through notifyConnectError, which calls release.
 */
package com.calverex.sdk.matterlib;

import static com.calverex.smart.sdk.bean.DiscoveryResult.DiscoveryType.BLE;
import static com.calverex.smart.sdk.bean.DiscoveryResult.DiscoveryType.MDNS;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import chip.devicecontroller.ChipDeviceController;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.control.ThingMatterController;
import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.presenter.PaseConnectionKeeper;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi
public class ThingConnectMatterDevice implements CountdownUtil.CountdownListener {

    public static final String TAG = "thing_matter ThingConnectMatterDevice";

    /**
     * True from the start of an attempt until its success or error is handled; it makes a
     * candidate found in the meantime wait instead of starting a second attempt at the same time.
     */
    public AtomicBoolean paseInProgress = new AtomicBoolean(false);

    public ConnectDeviceBuilder builder;

    public SetupPayload setupPayload;

    public MatterDiscoveryCallback discoveryCallback;

    public IThingConnectDeviceCallback connectCallback;

    /**
     * Client for the cloud calls: node id grants and product id lookups.
     */
    public MatterPairInfoClient nodeIdApplier;

    public ThingConnectMatterDevice(ConnectDeviceBuilder builder){
        // Both callbacks are copied from the builder once; release and the notify methods clear
        // these copies, not the builder's.
        if (builder == null) {
            throw new IllegalArgumentException("Parameter builder is not allowed to be empty");
        }
        nodeIdApplier = new MatterPairInfoClient();
        this.builder = builder;
        this.discoveryCallback = builder.getCallback();
        connectCallback = this.builder.getConnectCallback();
    }

    /**
     * Clears both callbacks, stops discovery, frees the BLE connection and sets the global
     * activator state back to IDLE, so any report that comes later in this session is dropped.
     */
    public void release() {
        L.i(TAG, "ThingConnectMatterDevice release");
        if (this.discoveryCallback != null) {
            this.discoveryCallback = null;
        }

        if (this.connectCallback != null) {
            this.connectCallback = null;
        }

        paseInProgress.set(false);

        DiscoveryDeviceManager.INSTANCE.stopDiscovery();

        BleServiceConnectManager.INSTANCE.releaseConnectResource();

        ActivatorState.state = ActivatorState.IDLE;
    }

    /**
     * start discover device
     */
    public void startDiscover() {
        // Each session clears the step log and reads the payload from the builder again, so
        // builder changes made between sessions take effect.
        CertifiedUtil.resetSteps();
        setupPayload = builder.getSetupPayload();
        final long timeout = builder.getTimeout();
        final long spaceId = builder.getSpaceId();
        // With no payload nothing is searched; 3013 is posted to the main thread and the session
        // is released.
        if (setupPayload == null) {
            L.e("thing_matter_pair ", "startDiscover payload is null");
            notifyConnectError("3013", "MatterCodeInfoPayload is empty");
            return;
        }
        // Candidates and the in-progress flag are reset so nothing left from an earlier session
        // can be retried.
        candidates.clear();
        paseInProgress.set(false);
        // isShort sets the whole approach: with a short discriminator scanning goes on and every
        // match is collected; with a long one the first match stops scanning.
        boolean isShort = setupPayload.discriminator.shortDiscriminator;
        RecordPairLog.INSTANCE.start = System.currentTimeMillis() / 1000L;
        // Old sessions are cleared and the countdown started before searching, so the timeout
        // covers discovery, the node id request, PASE and the checks.
        MatterControllerManager.getInstance().cleanAllSessions();
        CountdownUtil.INSTANCE.startCountdown(timeout);
        CountdownUtil.INSTANCE.setCountdownListener(this);
        final DiscoveryDeviceManager discoveryDeviceManager = DiscoveryDeviceManager.INSTANCE;
        // Lets only the first device found in this session be reported and paired directly; later
        // ones are reached only through candidates.
        final AtomicBoolean reFoundCallback = new AtomicBoolean(false);
        discoveryDeviceManager.registerSearchListener(new DiscoveryListener() {
            @Override
            public void onFound(DiscoveryBean discoveryBean) {
                if (CountdownUtil.INSTANCE.isTimeout()) return;
                // Example: a first match with discriminator 5 is stored and paired below. A second
                // match with 9 brings the size to 2, so tryNextPrepareEstablishPase finds 9 IDLE
                // and either waits while 5 is running or starts 9 if 5 has already failed.
                if (isShort) {
                    if (!candidates.containsKey(discoveryBean.getDiscoveryDiscriminator())) {
                        DiscoveryCandidate dc = new DiscoveryCandidate();
                        dc.discoveryBean = discoveryBean;
                        dc.state = DiscoveryCandidate.STATE_IDLE;
                        candidates.put(discoveryBean.getDiscoveryDiscriminator(), dc);
                        L.w(TAG, "onFound: ---- discoveryBean.getDiscoveryDiscriminator:" + discoveryBean.getDiscoveryDiscriminator() + ", size :" + candidates.keySet().size());
                        if (candidates.keySet().size() > 1) {
                            tryNextPrepareEstablishPase();
                        }
                    }
                }
                // getAndSet checks and sets the flag in one atomic step, so of two finds that
                // arrive together only one continues.
                if (reFoundCallback.getAndSet(true)) {
                    L.w(TAG, "**repeat device, ignore -------**");
                    return;
                }
                // The first find is taken as the device, so scanning stops there.
                if (!isShort) {
                    discoveryDeviceManager.stopDiscovery();
                }
                CertifiedUtil.logStep(TAG, "onFound");
                // A device with no device type counts as an old device and is never reported as a
                // thing matter device.
                boolean isThingOldDevice = discoveryBean.getDeviceType() == null;
                L.i("thing_matter_pair ", "Current device " + (isThingOldDevice ? "is" : "is not") + " a old device");
                L.i("thing_matter_pair ", "found matter device....");
                if (discoveryCallback != null) {
                    // onFound is called only when it is absent from the inspector's list;
                    // otherwise only a warning is logged.
                    List<String> methodNames = ListenerInspector.getMethodNames(discoveryCallback.getClass());
                    L.i("thing_matter_pair ", "Current device " + (discoveryBean.isThingMatter() ? "is" : "is not") + " a thing matter device");
                    // the list holds the callback methods that are not implemented
                    if (!methodNames.contains("onFound")) {
                        L.w("thing_matter_pair ", "The onFound method is implemented");
                        discoveryCallback.onFound(!isThingOldDevice && discoveryBean.isThingMatter(),
                                discoveryBean.getDeviceType());
                    }
                    for (String methodName : methodNames) {
                        if (methodName.contains("onFound")) {
                            L.w("thing_matter_pair ", "The onFound method is not implemented");
                        }
                    }
                }
                if (connectCallback != null) {
                    connectCallback.onFound(!isThingOldDevice && discoveryBean.isThingMatter(),
                            discoveryBean.getDeviceType());
                }
                // These are the same gateway and node id reuse checks as in
                // tryNextPrepareEstablishPase, but here a failure ends the whole session with 3054
                // or 3060 instead of skipping the device.
                if (discoveryBean.getDiscoveryType() == BLE) {
                    if (MatterCommonUtil.isThreadGatewayUnavailable(builder.getSetupPayload().gwId, spaceId, discoveryBean)) {
                        notifyConnectError("3054", "thread gwId is empty");
                        return;
                    }
                } else if (discoveryBean.getDiscoveryType() == MDNS) {
                    if (MatterCommonUtil.isNodeIdReused(discoveryBean.isThingMatter(),
                            (MatterDiscoveryInfo) discoveryBean.getParseObject())) {
                        notifyConnectError("3060", "Multiple fabric not support gateway");
                        return;
                    }
                }
                prepareEstablishPase(spaceId, discoveryBean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.e(TAG, "searchDevice error: " + errorMsg);
                // A search error is final: it is reported and this listener removed, whatever
                // candidates are still waiting.
                notifyConnectError(errorCode, errorMsg);
                discoveryDeviceManager.unregisterSearchListener(this);
            }
        });
        // Scanning gets 2000 ms less than the countdown; for example 60000 gives a 58000 ms
        // search, while 2000 or less is used unchanged so the value never goes to zero or below.
        discoveryDeviceManager.searchDevice(timeout > 2000L ? timeout - 2000L : timeout, setupPayload);
    }

    /**
     * Tracks one device found under a short discriminator: IDLE means not tried yet, MARKED means
     * chosen by prepareEstablishPase, and SKIPPED means it failed the gateway checks. Only IDLE
     * entries can be picked.
     */
    public class DiscoveryCandidate {
        public static final int STATE_IDLE = 0;
        public static final int STATE_MARKED = 1;
        public static final int STATE_SKIPPED = 2;
        public DiscoveryBean discoveryBean;
        public int state = STATE_IDLE;
    }

    /**
     * Keyed by each device's advertised discriminator, so finding the same discriminator again
     * adds nothing. HashMap order is undefined, so the next candidate tried is not necessarily the
     * next one found.
     */
    public final Map<Integer, DiscoveryCandidate> candidates = new HashMap<>();

    /**
     * Picks the first IDLE candidate that passes the gateway checks. Candidates that fail are set
     * to SKIPPED so they are not checked again. If none is left, it returns false and waits for
     * the countdown to end.
     */
    public final boolean tryNextPrepareEstablishPase() {
        DiscoveryBean targetDiscoveryBean = null;
        for (Integer key : candidates.keySet()) {
            DiscoveryCandidate dc = candidates.get(key);
            if (dc == null) continue;
            final DiscoveryBean discoveryBean = dc.discoveryBean;
            if (discoveryBean == null) continue;
            if (dc.state == DiscoveryCandidate.STATE_IDLE) {
                if (discoveryBean.getDiscoveryType() == BLE) {
                    if (MatterCommonUtil.isThreadGatewayUnavailable(builder.getSetupPayload().gwId, builder.getSpaceId(), discoveryBean)) {
                        dc.state = DiscoveryCandidate.STATE_SKIPPED;
                        continue;
                    }
                } else if (discoveryBean.getDiscoveryType() == MDNS) {
                    if (MatterCommonUtil.isNodeIdReused(discoveryBean.isThingMatter(),
                            (MatterDiscoveryInfo) discoveryBean.getParseObject())) {
                        dc.state = DiscoveryCandidate.STATE_SKIPPED;
                        continue;
                    }
                }
                targetDiscoveryBean = discoveryBean;
                break;
            }
        }
        final DiscoveryBean target = targetDiscoveryBean;
        if (target != null) {
            // Called from onFound, a running attempt makes it wait, and the IDLE candidate is
            // picked up when that attempt fails. onEstablishPaseError clears the flag first, so
            // from there it always goes on.
            if (paseInProgress.get()) {
                L.i(TAG, "prepareEstablishPase: please wait ");
                return true;
            }
            // The BLE connection and the controller are closed before the next try, and the new
            // start is posted 1000 ms later on the main looper.
            BleServiceConnectManager.INSTANCE.releaseConnectResource();
            ChipDeviceController chipDeviceController = MatterControllerManager.getInstance().getController();
            if (chipDeviceController != null) {
                chipDeviceController.close();
            }
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    L.i(TAG, "tryNextPrepareEstablishPase: start Next connect");
                    prepareEstablishPase(builder.getSpaceId(), target);
                }
            }, 1000);
            return true;
        } else {
            // Returning false lets onEstablishPaseError use the countdown state to decide whether
            // the error is final.
            L.i(TAG, "tryNextPrepareEstablishPase: all device is processed size :" + candidates.keySet().size() + ", wait... unit timeout");
            return false;
        }
    }

    /**
     * With a short discriminator, an error moves on to the next candidate and the countdown alone
     * ends the session; once checkDevice has stopped the countdown, an error with no candidate
     * left is final. With a long one, the error is final.
     */
    public final void onEstablishPaseError(String errorCode, String errorMsg) {
        paseInProgress.set(false);
        boolean isShort = setupPayload.discriminator.shortDiscriminator;
        L.e(TAG, "onEstablishPaseError errorCode " + errorCode + "," +
                "msg:" + errorMsg + ",isShort: " + isShort);
        // Example: short discriminator, the second candidate failed, none is IDLE and the
        // countdown is still running. Here tryNextPrepareEstablishPase returns false and isStopped
        // is false, so nothing is reported and the timeout later reports 3007.
        if (isShort && (tryNextPrepareEstablishPase() || !CountdownUtil.INSTANCE.isStopped())) return;
        notifyConnectError(errorCode, errorMsg);
    }

    public final void prepareEstablishPase(final long spaceId, final DiscoveryBean discoveryBean) {
        L.i(TAG, "prepareEstablishPase: " +
                " start EstablishPase: currentDiscriminator :" + discoveryBean.getDiscoveryDiscriminator() + ", targetDiscriminator" + setupPayload.discriminator.value);
        // Set before any asynchronous work, so another candidate found in onFound waits instead of
        // starting alongside this one.
        paseInProgress.set(true);
        if (setupPayload.discriminator.shortDiscriminator) {
            // The chosen candidate is MARKED, so tryNextPrepareEstablishPase will not pick it
            // again after this attempt fails.
            for (Integer key : candidates.keySet()) {
                if (key == discoveryBean.getDiscoveryDiscriminator()) {
                    DiscoveryCandidate dc = candidates.get(key);
                    if (dc != null) dc.state = DiscoveryCandidate.STATE_MARKED;
                }
            }
        }
        if (discoveryBean.getDiscoveryType() == BLE) {
            L.i("thing_matter_pair ", "founded device by ble ");
            ScanLeBean scanLeBean = (ScanLeBean) discoveryBean.getParseObject();
            // BLE needs a service connection first: the node id is requested only in
            // onServiceConnected, and a connection error counts as a failed attempt.
            IDiscoveryServiceListener serviceListener = new IDiscoveryServiceListener() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.i("thing_matter_pair ", "Ble service connect error");
                    onEstablishPaseError(errorCode, errorMsg);
                }

                @Override
                public void onServiceConnected(DiscoveryResult.BleDiscoveryResult bleDiscoveryResult) {
                    if (CountdownUtil.INSTANCE.isTimeout()) return;
                    L.i("thing_matter_pair ", "Ble service connected ");
                    RecordPairLog.INSTANCE.deviceKind = "Scan_BLE";
                    DiscoveryResult discoveryResult = new DiscoveryResult();
                    discoveryResult.discoveryType = BLE;
                    discoveryResult.isThingMatter = discoveryBean.isThingMatter();
                    discoveryResult.isBLEGateway = discoveryBean.isBLEGateway;
                    discoveryResult.deviceType = discoveryBean.getDeviceType();
                    discoveryResult.msv = discoveryBean.getMsv();
                    // The BLE result takes the payload's discriminator value, not one read from
                    // the device.
                    bleDiscoveryResult.discriminator = setupPayload.discriminator.value;
                    discoveryResult.bleResult = bleDiscoveryResult;
                    boolean isThingOldDevice = discoveryBean.getDeviceType() == null;
                    // Uses the same rule as onFound: a known device type together with the thing
                    // matter flag.
                    ThingMatterController.INSTANCE.setPairThingDevice(!isThingOldDevice && discoveryBean.isThingMatter());
                    applyNodeId(discoveryResult, spaceId, setupPayload);
                }
            };
            BleServiceConnectManager.INSTANCE.registerConnectServiceListener(serviceListener);
            // A payload pin code of 0 takes the auto path, which also gets the payload; any other
            // pin code connects using the scanned device alone.
            if (setupPayload.setupPinCode == 0L) {
                BleServiceConnectManager.INSTANCE.dealWithAutoScanResult(scanLeBean, setupPayload);
            } else {
                BleServiceConnectManager.INSTANCE.dealWithScanResult(scanLeBean.device);
            }
        } else if (discoveryBean.getDiscoveryType() == MDNS) {
            L.i("thing_matter_pair ", "founded device by mdns ");
            MatterDiscoveryInfo mdi = (MatterDiscoveryInfo) discoveryBean.getParseObject();
            L.i("thing_matter_pair ", "Nsd discover success " + mdi);
            RecordPairLog.INSTANCE.deviceKind = "ON_NETWORK";
            L.i("thing_matter_pair ", "commissioning mode " + mdi.commissioningMode);
            DiscoveryResult discoveryResult = new DiscoveryResult();
            discoveryResult.discoveryType = MDNS;
            discoveryResult.isThingMatter = discoveryBean.isThingMatter();
            discoveryResult.thingActive = mdi.thingActive;
            discoveryResult.containTCAS = mdi.containTCAS;
            discoveryResult.deviceType = MatterDeviceTypeEnum.UN_KNOW;
            discoveryResult.mdnsResult = mdi;
            discoveryResult.msv = discoveryBean.getMsv();
            // The advertised vendor id, product id and full discriminator overwrite the payload,
            // so PASE and later reports use the values of the device actually found.
            setupPayload.vendorId = mdi.vendorId;
            setupPayload.productId = mdi.productId;
            setupPayload.discriminator.value = mdi.discriminator;
            RecordPairLog.INSTANCE.multipleFabric = mdi.isEnhanceCommissioningMethod() ? "1" : "0";
            applyNodeId(discoveryResult, spaceId, setupPayload);
        }
    }

    /**
     * Synchronized, so node id requests from different threads are submitted one at a time; each
     * gets its own ApplyNodeIdCallback tied to this result and payload.
     */
    public final synchronized void applyNodeId(final DiscoveryResult discoveryResult, final long spaceId,
                                          final SetupPayload payload) {
        CertifiedUtil.logStep(TAG, "apply node id");
        nodeIdApplier.requestNodeId(discoveryResult, spaceId, new ApplyNodeIdCallback(this, discoveryResult, payload));
    }

    /**
     * Last step of a successful attempt, reached from PairCallback or ReadThingUuidCallback.
     */
    public final void checkDevice(final DiscoveryResult discoveryResult) {
        try {
            if (CountdownUtil.INSTANCE.isTimeout()) return;
            // From here the timeout can no longer end the session, so later errors become final,
            // because onEstablishPaseError checks isStopped.
            CountdownUtil.INSTANCE.stopCountdown();
            CertifiedUtil.logStep(TAG, "checkDevice success");
            // Thing matter devices are logged as 1, all others as 2.
            RecordPairLog.INSTANCE.vendorBelong = discoveryResult.isThingMatter ? 1L : 2L;
            // For a BLE device of Wi-Fi type, PaseConnectionKeeper is started with the pointer for
            // this node id, so the PASE session is held after the report.
            if (discoveryResult.discoveryType == DiscoveryResult.DiscoveryType.BLE &&
                    discoveryResult.bleResult.establishResult.typeEnum == MatterDeviceTypeEnum.WIFI) {
                long nodeId = discoveryResult.nodeId;
                long devicePointer = MatterControllerManager.getInstance().getCommissioningDevicePointer(nodeId);
                PaseConnectionKeeper.INSTANCE.startKeeper(devicePointer);
            }
            if (discoveryCallback != null) {
                L.i("thing_matter_pair ", "------connect device finish-----");
                ConnectMetrics.getInstance().markConnectFinish();
                discoveryCallback.onDiscovered(discoveryResult);
                // Cleared after delivery so a later error cannot also call onError on it.
                discoveryCallback = null;
            }
            if (connectCallback != null) {
                L.i("thing_matter_pair ", "------connect device finish-----");
                ConnectMetrics.getInstance().markConnectFinish();
                final ConnectResult connectResult = new ConnectResult();
                // Only BLE and mDNS fill the transport fields; any other type leaves them unset.
                // The uuid is copied only when a UuidInfo was stored earlier.
                switch (discoveryResult.discoveryType) {
                    case BLE:
                        final DiscoveryResult.BleDiscoveryResult bleDiscoveryResult = discoveryResult.bleResult;
                        connectResult.wiFiScanResultList = bleDiscoveryResult.establishResult.wiFiScanResultList;
                        connectResult.discoveryType = ConnectResult.DiscoveryType.BLE;
                        connectResult.typeEnum = bleDiscoveryResult.establishResult.typeEnum;
                        if (bleDiscoveryResult.establishResult.threadNetworkScanResult != null) {
                            connectResult.gwId = bleDiscoveryResult.establishResult.threadNetworkScanResult.gwId;
                        }
                        if (bleDiscoveryResult.uuidInfo != null) {
                            connectResult.uuid = bleDiscoveryResult.uuidInfo.uuid;
                        }
                        break;
                    case MDNS:
                        final MatterDiscoveryInfo mdnsDiscoveryResult = discoveryResult.mdnsResult;
                        connectResult.wiFiScanResultList = mdnsDiscoveryResult.establishResult.wiFiScanResultList;
                        connectResult.discoveryType = ConnectResult.DiscoveryType.MDNS;
                        connectResult.ipAddress = mdnsDiscoveryResult.ipAddress;
                        connectResult.port = mdnsDiscoveryResult.port;
                        connectResult.typeEnum = mdnsDiscoveryResult.establishResult.typeEnum;
                        if (mdnsDiscoveryResult.uuidInfo != null) {
                            connectResult.uuid = mdnsDiscoveryResult.uuidInfo.uuid;
                        }
                        break;
                }
                connectResult.isThingMatter = discoveryResult.isThingMatter;
                connectResult.thingActive = discoveryResult.thingActive;
                connectResult.containTCAS = discoveryResult.containTCAS;
                connectResult.nodeId = discoveryResult.nodeId;
                // The product id is used as it is unless the result is an mDNS thing matter device
                // of non-Thread type with no product id yet; only that case asks the cloud, keyed
                // by the uuid.
                if (!MatterCommonUtil.isMdnsThingMatter(discoveryResult) || connectResult.typeEnum == MatterDeviceTypeEnum.THREAD ||
                        !TextUtils.isEmpty(discoveryResult.thingProductId)) {
                    connectResult.thingProductId = discoveryResult.thingProductId;
                    notifyConnected(connectResult);
                } else {
                    L.i(TAG, "thing wifi matter device, get pid from cloud");
                    nodeIdApplier.getMatterProductInfo(connectResult.uuid, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String productId) {
                            // built but never logged
                            new StringBuilder().append("getMatterProductInfo success: ").append(productId);
                            // An empty answer counts as an error; with the countdown stopped,
                            // onEstablishPaseError reports it unless an IDLE candidate is still
                            // left to try.
                            if (TextUtils.isEmpty(productId)) {
                                onEstablishPaseError("3036", "getMatterProductInfo failed");
                            } else {
                                connectResult.thingProductId = productId;
                                notifyConnected(connectResult);
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            L.e(TAG, "checkShareProduct error: " + code + " msg: " + error);
                            onEstablishPaseError("3062", error);
                        }
                    });
                }
            }
        } catch (Throwable throwable) {
            // Any exception while building or sending the result becomes 3036 through the same
            // error path.
            onEstablishPaseError("3036", throwable.toString());
            L.w("thing_matter_pair ", "getMatterProductInfo ", throwable);
        }
    }

    /**
     * Reports on the main thread. Callers reach this only when connectCallback was non-null; a
     * release or error before the report runs clears it, and then nothing is reported.
     */
    public final void notifyConnected(final ConnectResult connectResult) {
        // Success clears the in-progress flag before the report is posted.
        paseInProgress.set(false);
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                L.i(TAG, "onConnected Success :" + connectResult);
                if (connectCallback != null) {
                    connectCallback.onConnected(connectResult);
                    connectCallback = null;
                }
            }
        });
    }

    /**
     * Errors are delivered on the main thread to whichever callbacks are still set, each is
     * cleared after use, and the session is then released.
     */
    public final synchronized void notifyConnectError(final String errorCode, final String errorMsg) {
        L.w("thing_matter_pair ", "onConnectError: " + errorMsg);
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (discoveryCallback != null) {
                    discoveryCallback.onError(errorCode, errorMsg);
                    discoveryCallback = null;
                }
                if (connectCallback != null) {
                    connectCallback.onError(errorCode, errorMsg);
                    connectCallback = null;
                }
                release();
            }
        });
    }

    @Override
    public void onCountdownTimeout() {
        // Countdown expiry ends the session with 3007 whatever step is running; the other
        // callbacks check isTimeout and drop results that arrive after it.
        L.i(TAG, "connectDevice timeout");
        notifyConnectError("3007", "connectDevice timeout");
    }
}
