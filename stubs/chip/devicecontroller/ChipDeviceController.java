// Stand-in for the Matter controller SDK's chip.devicecontroller.ChipDeviceController and its
// native library: an in-memory controller that opens PASE sessions to SimulatedDevice entries (by
// BLE connection id or address, checking the passcode), commissions them (attestation delegate,
// NOC chain issuer, network credentials, AddNOC with the chain's IPK) and opens operational sessions
// to the nodes on its fabric that hold its IPK. Reads, writes and invokes are answered from the simulated device's state; unknown
// nodes, pointers and wrong passcodes fail. Callbacks run on the calling thread.
package chip.devicecontroller;

import android.bluetooth.BluetoothGatt;

import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.InvokeElement;
import chip.devicecontroller.model.NodeState;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ChipDeviceController {
    /** CHIP error codes the stand-in reports. */
    public static final int CHIP_ERROR_INCORRECT_STATE = 0x03, CHIP_ERROR_INVALID_ARGUMENT = 0x2F,
            CHIP_ERROR_TIMEOUT = 0x32, CHIP_ERROR_INVALID_PASE_PARAMETER = 0x38, CHIP_ERROR_NOT_CONNECTED = 0x47,
            CHIP_ERROR_ATTESTATION_FAILED = 0xAC;

    public interface CompletionListener {
        void onConnectDeviceComplete();

        void onStatusUpdate(int status);

        void onPairingComplete(int errorCode);

        void onPairingDeleted(int errorCode);

        void onCommissioningComplete(long nodeId, int errorCode);

        void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

        void onCommissioningStatusUpdate(long nodeId, String stage, int errorCode);

        void onNotifyChipConnectionClosed();

        void onCloseBleComplete();

        void onError(Throwable error);

        void onOpCSRGenerationComplete(byte[] csr);

        void onConnectNetworkResponse(long nodeId, int networkStatus, String debugText);
    }

    public interface NOCChainIssuer {
        void onNOCChainGenerationNeeded(CSRInfo csrInfo, AttestationInfo attestationInfo);
    }

    /** A session (PASE while commissioning, CASE once operational) behind a device pointer. */
    public static class Session {
        public final long pointer;
        public final ChipDeviceController controller;
        public final SimulatedDevice device;
        public final long nodeId;
        public final boolean pase;
        public int fabricIndex;
        public volatile boolean active = true;

        Session(long pointer, ChipDeviceController controller, SimulatedDevice device, long nodeId, boolean pase, int fabricIndex) {
            this.pointer = pointer;
            this.controller = controller;
            this.device = device;
            this.nodeId = nodeId;
            this.pase = pase;
            this.fabricIndex = fabricIndex;
        }

        /** PASE sessions administer; CASE sessions need an ACL entry naming the controller. */
        public boolean allowed() {
            if (pase) {
                return true;
            }
            for (ChipStructs.AccessControlClusterAccessControlEntryStruct entry : device.aclOf(fabricIndex)) {
                if (entry.subjects != null && (entry.subjects.contains(controller.nodeId) || containsAny(entry.subjects, controller.cats))) {
                    return true;
                }
            }
            return false;
        }
    }

    static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(0x7A000000L);

    /** The live session behind a device pointer, or null. */
    public static Session session(long devicePointer) {
        Session session = SESSIONS.get(devicePointer);
        return session != null && session.active && session.device.reachable ? session : null;
    }

    private final ControllerParams params;
    final long fabricId;
    final long nodeId;
    final long[] cats;
    final byte[] rootPublicKey;
    final byte[] ipk;
    int adminVendorId;
    private CompletionListener completionListener;
    private DeviceAttestationDelegate attestationDelegate;
    private NOCChainIssuer nocChainIssuer;
    private final Map<Long, Commissioning> commissionings = new ConcurrentHashMap<>();
    private final Map<Long, Session> paseSessions = new ConcurrentHashMap<>();
    private Commissioning awaitingNoc;
    private final List<DiscoveredDevice> discovered = new ArrayList<>();

    private static class Commissioning {
        Session session;
        NetworkCredentials credentials;
        KeyPair operationalKey;
    }

    public ChipDeviceController(ControllerParams params) {
        this.params = params;
        JSONObject noc = MatterCertificates.parse(params.getOperationalCertificate());
        this.fabricId = noc == null ? 0 : noc.getLongValue("fabricId");
        this.nodeId = noc == null ? 0 : noc.getLongValue("nodeId");
        this.cats = noc == null ? new long[0] : noc.getJSONArray("cats").stream().mapToLong(o -> ((Number) o).longValue()).toArray();
        this.rootPublicKey = MatterCertificates.publicKey(params.getRootCertificate());
        this.ipk = params.getIpk();
        this.adminVendorId = params.getControllerVendorId();
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setDeviceAttestationDelegate(int failSafeExpiryTimeoutSecs, DeviceAttestationDelegate delegate) {
        // The fail-safe timeout argument is ignored in this stub, unlike the SDK, which uses it to
        // extend the device's fail-safe while the delegate decides; only the delegate is kept.
        this.attestationDelegate = delegate;
    }

    public void setNOCChainIssuer(NOCChainIssuer issuer) {
        this.nocChainIssuer = issuer;
    }

    long adminSubject() {
        return params.getAdminSubject() != 0 ? params.getAdminSubject() : nodeId;
    }

    private static boolean containsAny(List<Long> subjects, long[] values) {
        for (long value : values) {
            if (subjects.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private Session open(SimulatedDevice device, long nodeId, boolean pase, int fabricIndex) {
        Session session = new Session(NEXT_POINTER.getAndIncrement(), this, device, nodeId, pase, fabricIndex);
        SESSIONS.put(session.pointer, session);
        return session;
    }

    // ---------------- PASE and commissioning ----------------

    public void updateAdminVendorID(int adminVendorId) {
        this.adminVendorId = adminVendorId;
    }

    public void establishPaseConnection(long deviceId, int connId, long setupPinCode) {
        SimulatedDevice found = null;
        for (SimulatedDevice device : SimulatedDevice.DEVICES) {
            if (device.bleConnectionId == connId && connId >= 0) {
                found = device;
            }
        }
        pase(deviceId, found, setupPinCode);
    }

    public void establishPaseConnection(long deviceId, String address, int port, long setupPinCode) {
        pase(deviceId, byAddress(address, port), setupPinCode);
    }

    private SimulatedDevice byAddress(String address, int port) {
        for (SimulatedDevice device : SimulatedDevice.DEVICES) {
            if (address != null && address.equals(device.address) && device.port == port) {
                return device;
            }
        }
        return null;
    }

    private boolean pase(long deviceId, SimulatedDevice device, long setupPinCode) {
        int error = device == null || !device.reachable ? CHIP_ERROR_TIMEOUT
                : device.setupPinCode != setupPinCode ? CHIP_ERROR_INVALID_PASE_PARAMETER : 0;
        if (error == 0) {
            paseSessions.put(deviceId, open(device, deviceId, true, 0));
        }
        if (completionListener != null) {
            completionListener.onPairingComplete(error);
        }
        return error == 0;
    }

    public long getDeviceBeingCommissionedPointer(long nodeId) {
        Session session = paseSessions.get(nodeId);
        if (session == null || !session.active) {
            throw new IllegalStateException("CHIP Error 0x00000003: no device being commissioned with node id " + nodeId);
        }
        return session.pointer;
    }

    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, NetworkCredentials networkCredentials) {
        // bleServer is ignored in this stub: the device is picked only by matching connId against
        // the simulated devices, where the SDK talks to the device over that GATT connection.
        pairDevice(bleServer, connId, deviceId, setupPincode, null, networkCredentials);
    }

    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, byte[] csrNonce, NetworkCredentials networkCredentials) {
        establishPaseConnection(deviceId, connId, setupPincode);
        if (paseSessions.containsKey(deviceId)) {
            commissionDevice(deviceId, csrNonce, networkCredentials);
        }
    }

    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode, byte[] csrNonce) {
        SimulatedDevice device = byAddress(address, port);
        if (pase(deviceId, device != null && device.discriminator == discriminator ? device : null, pinCode)) {
            commissionDevice(deviceId, csrNonce, null);
        }
    }

    public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {
        commissionDevice(deviceId, null, networkCredentials);
    }

    public void commissionDevice(long deviceId, byte[] csrNonce, NetworkCredentials networkCredentials) {
        if (commissionings.containsKey(deviceId)) {
            throw new IllegalStateException("CHIP Error 0x00000003: commissioning already in progress");
        }
        Commissioning c = new Commissioning();
        c.session = paseSessions.get(deviceId);
        if (c.session == null || !c.session.active) {
            throw new IllegalStateException("CHIP Error 0x00000003: no PASE session for node " + deviceId);
        }
        c.credentials = networkCredentials;
        commissionings.put(deviceId, c);
        SimulatedDevice device = c.session.device;
        if (completionListener != null) {
            completionListener.onReadCommissioningInfo(device.vendorId, device.productId,
                    (device.networkType & SimulatedDevice.WIFI) != 0 ? 0 : -1, (device.networkType & SimulatedDevice.THREAD) != 0 ? 0 : -1);
        }
        if (attestationDelegate != null) {
            attestationDelegate.onDeviceAttestationCompleted(deviceId, new AttestationInfo(device.vendorId, device.productId),
                    device.attestationPasses ? 0 : CHIP_ERROR_ATTESTATION_FAILED);
        } else {
            continueCommissioning(deviceId, false);
        }
    }

    public void updateCommissioningNetworkCredentials(NetworkCredentials networkCredentials) {
        for (Commissioning c : commissionings.values()) {
            c.credentials = networkCredentials;
        }
    }

    public void continueCommissioning(long deviceId, boolean ignoreAttestationFailure) {
        Commissioning c = commissionings.get(deviceId);
        if (c == null) {
            return;
        }
        if (!c.session.device.attestationPasses && !ignoreAttestationFailure) {
            fail(deviceId, CHIP_ERROR_ATTESTATION_FAILED);
            return;
        }
        c.operationalKey = MatterCertificates.newKeyPair();
        if (nocChainIssuer == null) {
            fail(deviceId, CHIP_ERROR_INCORRECT_STATE);
            return;
        }
        awaitingNoc = c;
        nocChainIssuer.onNOCChainGenerationNeeded(new CSRInfo(MatterCertificates.encode(c.operationalKey.getPublic())),
                new AttestationInfo(c.session.device.vendorId, c.session.device.productId));
    }

    /** The NOC chain for the device waiting for one: checked, installed with AddNOC, then the network step. */
    public int onNOCChainGeneration(ControllerParams chain) {
        Commissioning c = awaitingNoc;
        awaitingNoc = null;
        // A commissioning that was shut down (close) in the meantime goes no further.
        if (c == null || commissionings.get(c.session.nodeId) != c) {
            return CHIP_ERROR_INCORRECT_STATE;
        }
        long deviceId = c.session.nodeId;
        JSONObject noc = MatterCertificates.parse(chain.getOperationalCertificate());
        if (noc == null || !MatterCertificates.verifyChain(chain.getRootCertificate(), chain.getIntermediateCertificate(), chain.getOperationalCertificate())
                || !Arrays.equals(MatterCertificates.publicKey(chain.getOperationalCertificate()), MatterCertificates.encode(c.operationalKey.getPublic()))) {
            fail(deviceId, CHIP_ERROR_INVALID_ARGUMENT);
            return CHIP_ERROR_INVALID_ARGUMENT;
        }
        SimulatedDevice device = c.session.device;
        long admin = chain.getAdminSubject() != 0 ? chain.getAdminSubject() : adminSubject();
        c.session.fabricIndex = device.addFabric(MatterCertificates.publicKey(chain.getRootCertificate()), adminVendorId,
                noc.getLongValue("fabricId"), noc.getLongValue("nodeId"), admin);
        device.ipks.put(c.session.fabricIndex, chain.getIpk());
        if (completionListener != null) {
            completionListener.onCommissioningStatusUpdate(deviceId, "SendNOC", 0);
        }
        if (commissionings.get(deviceId) != c) {
            return 0;
        }
        NetworkCredentials credentials = c.credentials;
        boolean fits = credentials == null ? device.address != null
                : credentials.getWiFiCredentials() != null ? (device.networkType & SimulatedDevice.WIFI) != 0
                && credentials.getWiFiCredentials().ssid != null && !credentials.getWiFiCredentials().ssid.isEmpty()
                : (device.networkType & SimulatedDevice.THREAD) != 0 && credentials.getThreadCredentials().operationalDataset.length > 0;
        if (credentials != null && completionListener != null) {
            completionListener.onConnectNetworkResponse(deviceId, fits ? 0 : 1, fits ? null : "network not supported");
        }
        if (!fits) {
            device.removeFabric(c.session.fabricIndex);
            fail(deviceId, CHIP_ERROR_NOT_CONNECTED);
            return 0;
        }
        device.networkCredentials = credentials;
        commissionings.remove(deviceId);
        paseSessions.remove(deviceId);
        c.session.active = false;
        if (completionListener != null) {
            completionListener.onCommissioningComplete(deviceId, 0);
        }
        return 0;
    }

    private void fail(long deviceId, int errorCode) {
        Commissioning c = commissionings.remove(deviceId);
        if (c != null) {
            c.session.active = false;
            paseSessions.remove(deviceId);
        }
        if (completionListener != null) {
            completionListener.onCommissioningComplete(deviceId, errorCode);
        }
    }

    public void shutdownCommissioning() {
        for (Long deviceId : new ArrayList<>(commissionings.keySet())) {
            fail(deviceId, CHIP_ERROR_INCORRECT_STATE);
        }
    }

    public void unpairDevice(long deviceId) {
        unpairDeviceCallback(deviceId, null);
    }

    public void unpairDeviceCallback(long deviceId, UnpairDeviceCallback callback) {
        SimulatedDevice device = operational(deviceId);
        boolean removed = device != null && device.removeFabric(device.fabricIndexOf(this, deviceId));
        if (callback != null) {
            if (removed) {
                callback.onSuccess(deviceId);
            } else {
                callback.onError(CHIP_ERROR_NOT_CONNECTED, deviceId);
            }
        }
    }

    // ---------------- operational sessions ----------------

    private SimulatedDevice operational(long nodeId) {
        for (SimulatedDevice device : SimulatedDevice.DEVICES) {
            if (device.reachable && device.fabricIndexOf(this, nodeId) != 0) {
                return device;
            }
        }
        return null;
    }

    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        SimulatedDevice device = operational(nodeId);
        if (device == null) {
            // An unknown or unreachable node fails at once here, rather than after a real
            // connection attempt times out.
            callback.onConnectionFailure(nodeId, new IllegalStateException("CHIP Error 0x00000032: Timeout, node " + nodeId + " not found"));
        } else {
            callback.onDeviceConnected(open(device, nodeId, false, device.fabricIndexOf(this, nodeId)).pointer);
        }
    }

    public void releaseConnectedDevicePointer(long devicePtr) {
        Session session = SESSIONS.remove(devicePtr);
        if (session != null) {
            session.active = false;
        }
    }

    /** Expires every session this controller holds. */
    public void cleanSession() {
        for (Session session : SESSIONS.values()) {
            if (session.controller == this) {
                session.active = false;
            }
        }
        paseSessions.clear();
    }

    public void close() {
        shutdownCommissioning();
        cleanSession();
    }

    public long getCompressedFabricId() {
        return rootPublicKey == null ? 0 : MatterCertificates.compressedFabricId(rootPublicKey, fabricId);
    }

    public long generateCompressedFabricId(byte[] rcac, byte[] noc) {
        JSONObject parsed = MatterCertificates.parse(noc);
        byte[] root = MatterCertificates.publicKey(rcac);
        return parsed == null || root == null ? 0 : MatterCertificates.compressedFabricId(root, parsed.getLongValue("fabricId"));
    }

    public int getFabricIndex() {
        // Returns a fixed index, 1 whenever a root key was parsed and 0 otherwise, unlike the SDK,
        // which reports the index the controller's fabric holds in its fabric table.
        return rootPublicKey == null ? 0 : 1;
    }

    public String getIpAddress(long deviceId) {
        SimulatedDevice device = operational(deviceId);
        return device == null ? null : device.address;
    }

    public NetworkLocation getNetworkLocation(long deviceId) {
        SimulatedDevice device = operational(deviceId);
        return device == null ? null : new NetworkLocation(device.address, device.port);
    }

    public byte[] getAttestationChallenge(long devicePtr) {
        Session session = session(devicePtr);
        if (session == null) {
            return null;
        }
        try {
            // The challenge here is the first 16 bytes of SHA-256 over the pointer and setup PIN,
            // not the value the SDK derives from the secure session's keys.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(ByteBuffer.allocate(16).putLong(devicePtr).putLong(session.device.setupPinCode).array());
            return Arrays.copyOf(digest, 16);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------- commissioning window ----------------

    public boolean openPairingWindow(long devicePtr, int duration) {
        // duration is ignored in this stub: no timer closes the window again, whereas a real
        // device closes it after that many seconds.
        return openPairingWindowCallback(devicePtr, duration, null);
    }

    public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback callback) {
        Session session = session(devicePtr);
        if (session == null || !session.allowed()) {
            return false;
        }
        session.device.set(0, 0x3C, 0, 2);
        if (callback != null) {
            callback.onSuccess(session.nodeId, null, null);
        }
        return true;
    }

    public boolean openPairingWindowWithPIN(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode) {
        return openPairingWindowWithPINCallback(devicePtr, duration, iteration, discriminator, setupPinCode, null);
    }

    public boolean openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode,
                                                    OpenCommissioningCallback callback) {
        Session session = session(devicePtr);
        // A null setupPinCode fails here, while the SDK accepts null and picks a random PIN.
        // iteration and duration are ignored; the device only takes the new discriminator and PIN.
        if (session == null || !session.allowed() || setupPinCode == null) {
            return false;
        }
        SetupPayload payload = new SetupPayload();
        payload.vendorId = session.device.vendorId;
        payload.productId = session.device.productId;
        payload.discriminator = discriminator;
        payload.setupPinCode = setupPinCode;
        payload.discoveryCapabilities.add(chip.setuppayload.DiscoveryCapability.ON_NETWORK);
        try {
            SetupPayloadParser parser = new SetupPayloadParser();
            String qr = parser.getQrCodeFromPayload(payload);
            String manual = parser.getManualEntryCodeFromPayload(payload);
            session.device.discriminator = discriminator;
            session.device.setupPinCode = setupPinCode;
            session.device.set(0, 0x3C, 0, 1);
            if (callback != null) {
                callback.onSuccess(session.nodeId, manual, qr);
            }
            return true;
        } catch (SetupPayloadParser.SetupPayloadException e) {
            if (callback != null) {
                callback.onError(CHIP_ERROR_INVALID_ARGUMENT, session.nodeId);
            }
            return false;
        }
    }

    public PaseVerifierParams computePaseVerifier(long devicePtr, long setupPincode, long iterations, byte[] salt) {
        return new PaseVerifierParams(setupPincode, MatterCertificates.paseVerifier(setupPincode, iterations, salt));
    }

    // ---------------- interactions ----------------

    public void readPath(ReportCallback callback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths,
                         boolean isFabricFiltered, int imTimeoutMs) {
        readPath(callback, devicePointer, attributePaths, eventPaths, isFabricFiltered, imTimeoutMs, null);
    }

    public void readPath(ReportCallback callback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths,
                         boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        // eventPaths, eventMin and imTimeoutMs are ignored in this stub: only attributes are read,
        // so no events are ever reported, unlike the SDK, which returns matching events in the
        // report.
        NodeState state = read(callback, devicePointer, attributePaths, isFabricFiltered);
        if (state != null) {
            callback.onReport(state);
            callback.onDone();
        }
    }

    /** Reports errors per missing path; null (after onError(null, ...)) when the session is unusable. */
    private NodeState read(ReportCallback callback, long devicePointer, List<ChipAttributePath> paths, boolean fabricFiltered) {
        Session session = session(devicePointer);
        if (session == null || !session.allowed()) {
            callback.onError(null, null, new IllegalStateException(session == null
                    ? "CHIP Error 0x00000047: device pointer " + devicePointer + " has no session" : "IM Error 0x0000057E: UNSUPPORTED_ACCESS"));
            return null;
        }
        NodeState state = new NodeState();
        for (ChipAttributePath path : paths == null ? new ArrayList<ChipAttributePath>() : paths) {
            int endpoint = (int) path.getEndpointId().getId();
            long cluster = path.getClusterId().getId();
            long attribute = path.getAttributeId().getId();
            session.device.reads.add(path);
            Object value = session.device.get(endpoint, cluster, attribute, session.fabricIndex, fabricFiltered);
            if (value == null) {
                callback.onError(path, null, new IllegalStateException("IM Error 0x00000586: UNSUPPORTED_ATTRIBUTE " + path));
            } else {
                state.put(endpoint, cluster, attribute, value);
            }
        }
        return state;
    }

    public void readAttributePath(ReportCallback callback, long devicePointer, List<ChipAttributePath> attributePaths, int imTimeoutMs) {
        readPath(callback, devicePointer, attributePaths, null, true, imTimeoutMs);
    }

    public void readEventPath(ReportCallback callback, long devicePointer, List<ChipEventPath> eventPaths, int imTimeoutMs) {
        // Because read gets no attribute paths, an event read on a usable session yields an empty
        // report and onDone, never the events the SDK would deliver.
        readPath(callback, devicePointer, null, eventPaths, true, imTimeoutMs);
    }

    public void readEventPath(ReportCallback callback, long devicePointer, List<ChipEventPath> eventPaths, int imTimeoutMs, Long eventMin) {
        readPath(callback, devicePointer, null, eventPaths, true, imTimeoutMs);
    }

    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback,
                                ReportCallback reportCallback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths,
                                int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs) {
        subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePointer, attributePaths, eventPaths,
                minInterval, maxInterval, keepSubscriptions, isFabricFiltered, imTimeoutMs, null);
    }

    /** A subscription delivers the current values once; the simulated devices send no later reports. */
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback,
                                ReportCallback reportCallback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths,
                                int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        NodeState state = read(reportCallback, devicePointer, attributePaths, isFabricFiltered);
        if (state != null) {
            reportCallback.onReport(state);
            subscriptionEstablishedCallback.onSubscriptionEstablished(NEXT_POINTER.getAndIncrement());
        }
    }

    public void subscribeToAttributePath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePointer,
                                         List<ChipAttributePath> attributePaths, int minInterval, int maxInterval, int imTimeoutMs) {
        subscribeToPath(subscriptionEstablishedCallback, null, reportCallback, devicePointer, attributePaths, null, minInterval, maxInterval,
                false, true, imTimeoutMs, null);
    }

    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePointer,
                                     List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs) {
        // Event subscriptions here become attribute subscriptions with no paths. A usable session
        // gets one empty report and the established callback, and the event paths are dropped.
        subscribeToAttributePath(subscriptionEstablishedCallback, reportCallback, devicePointer, null, minInterval, maxInterval, imTimeoutMs);
    }

    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePointer,
                                     List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs, Long eventMin) {
        subscribeToAttributePath(subscriptionEstablishedCallback, reportCallback, devicePointer, null, minInterval, maxInterval, imTimeoutMs);
    }

    /**
     * All shutdownSubscriptions overloads do nothing in this stub, whereas the SDK cancels the
     * matching subscriptions. No subscription here sends later reports, so there is nothing to
     * stop.
     */
    public void shutdownSubscriptions() {
    }

    public void shutdownSubscriptions(int fabricIndex) {
    }

    public void shutdownSubscriptions(int fabricIndex, long peerNodeId) {
    }

    public void shutdownSubscriptions(int fabricIndex, long peerNodeId, long subscriptionId) {
    }

    public void write(WriteAttributesCallback callback, long devicePointer, List<AttributeWriteRequest> attributes, int timedWriteTimeoutMs, int imTimeoutMs) {
        Session session = session(devicePointer);
        if (session == null || !session.allowed()) {
            callback.onError(null, new IllegalStateException("CHIP Error 0x00000047: no usable session for " + devicePointer));
            return;
        }
        // Every request is stored and acknowledged with onResponse, with no per-attribute check of
        // type or access, and timedWriteTimeoutMs is ignored. The SDK instead reports per-path
        // errors from the device.
        for (AttributeWriteRequest request : attributes) {
            ChipAttributePath path = request.getPath();
            session.device.writes.add(request);
            session.device.set((int) path.getEndpointId().getId(), path.getClusterId().getId(), path.getAttributeId().getId(), request.getValue());
            callback.onResponse(path);
        }
        callback.onDone();
    }

    public void invoke(InvokeCallback callback, long devicePtr, InvokeElement invokeElement, int timedRequestTimeoutMs, int imTimeoutMs) {
        Session session = session(devicePtr);
        if (session == null || !session.allowed()) {
            callback.onError(new IllegalStateException("CHIP Error 0x00000047: no usable session for " + devicePtr));
            return;
        }
        // The command is only recorded and answered with status 0 and no response data, whereas a
        // real device runs it and can return data or an error status.
        session.device.invokes.add(invokeElement);
        callback.onResponse(invokeElement, 0);
    }

    // ---------------- discovery and certificates ----------------

    public void discoverCommissionableNodes() {
        // Discovery here is a synchronous snapshot of reachable simulated devices that have an
        // address, where the SDK browses DNS-SD and adds results as they arrive.
        discovered.clear();
        for (SimulatedDevice device : SimulatedDevice.DEVICES) {
            if (device.reachable && device.address != null) {
                DiscoveredDevice d = new DiscoveredDevice();
                d.discriminator = device.discriminator;
                d.ipAddress = device.address;
                d.port = device.port;
                d.vendorId = device.vendorId;
                d.productId = device.productId;
                discovered.add(d);
            }
        }
    }

    public DiscoveredDevice getDiscoveredDevice(int idx) {
        return idx >= 0 && idx < discovered.size() ? discovered.get(idx) : null;
    }

    /** Certificates here are this stand-in's own form, so an X.509 certificate is passed on unchanged. */
    public byte[] convertX509CertToMatterCert(byte[] x509Cert) {
        return x509Cert;
    }

    /** The subject key identifier extension of an X.509 PAA certificate. */
    public byte[] extractSkidFromPaaCert(byte[] paaCert) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new java.io.ByteArrayInputStream(paaCert));
            byte[] ext = cert.getExtensionValue("2.5.29.14");
            return ext == null ? null : Arrays.copyOfRange(ext, ext.length - 20, ext.length);
        } catch (Exception e) {
            return null;
        }
    }
}
