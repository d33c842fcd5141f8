/*
 * Wraps the Matter device controller from the chip library so that every overridden operation goes
 * straight through to the base class. Each override hands its arguments, unchanged and in the same
 * order, to the superclass method with the same name and parameter list. Where that method returns
 * a value, the override returns it as is. The subclass adds only a static tag constant and no
 * instance fields, so all controller state lives in the base class. Many overrides first build a
 * text description of the call in a local builder before delegating. Call-order rules, threading
 * and resource lifetimes are therefore exactly those of the base controller, and any new override
 * must keep calling super to preserve them.
 */
package com.calverex.sdk.matterlib;

import android.bluetooth.BluetoothGatt;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.ControllerParams;
import chip.devicecontroller.DiscoveredDevice;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;
import chip.devicecontroller.InvokeCallback;
import chip.devicecontroller.NetworkCredentials;
import chip.devicecontroller.NetworkLocation;
import chip.devicecontroller.OpenCommissioningCallback;
import chip.devicecontroller.PaseVerifierParams;
import chip.devicecontroller.ReportCallback;
import chip.devicecontroller.ResubscriptionAttemptCallback;
import chip.devicecontroller.SubscriptionEstablishedCallback;
import chip.devicecontroller.UnpairDeviceCallback;
import chip.devicecontroller.WriteAttributesCallback;
import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.ChipEventPath;
import chip.devicecontroller.model.InvokeElement;

import java.util.List;

/**
 * Usable anywhere a ChipDeviceController is expected. No override changes an argument or a result,
 * so substituting this class for the base class leaves controller behaviour the same.
 */
public class ChipDelegateController extends ChipDeviceController {
    /**
     * Public and static, so the tag is shared by all instances and can be read without creating a
     * controller.
     */
    public static final String LOG_TAG = "matter-ChipDelegateController";

    /**
     * The params object goes to the base constructor untouched, so all setup is done there; this
     * subclass has nothing of its own to initialise.
     */
    public ChipDelegateController(ControllerParams params) {
        super(params);
    }

    // The call descriptions below are built but never emitted.
    @Override
    public int onNOCChainGeneration(ControllerParams params) {
        StringBuilder s = new StringBuilder();
        s.append("onNOCChainGeneration() called with: params = [").append(params).append("]");
        // The int from the base method is returned unchanged, so callers see exactly the status
        // the base controller produces.
        return super.onNOCChainGeneration(params);
    }

    /**
     * Builds a description of the node id and then delegates. The id is a primitive long, so
     * appending it cannot fail.
     */
    @Override
    public void unpairDevice(long deviceId) {
        StringBuilder s = new StringBuilder();
        s.append("unpairDevice() called with: deviceId = [").append(deviceId).append("]");
        super.unpairDevice(deviceId);
    }

    /**
     * The callback object is forwarded as the same reference; this override neither wraps it nor
     * observes what is reported through it.
     */
    @Override
    public void unpairDeviceCallback(long deviceId, UnpairDeviceCallback callback) {
        StringBuilder s = new StringBuilder();
        s.append("unpairDeviceCallback() called with: deviceId = [").append(deviceId).append("], callback = [").append(callback).append("]");
        super.unpairDeviceCallback(deviceId, callback);
    }

    /**
     * Address-and-port form of pairing, as opposed to the BLE-based pairDevice overloads further
     * down. Port, discriminator and pin code are passed on without any range check here.
     */
    @Override
    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode, byte[] csrNonce) {
        StringBuilder s = new StringBuilder();
        s.append("pairDeviceWithAddress() called with: deviceId = [").append(deviceId).append("], address = [").append(address).append("], port = [").append(port).append("], discriminator = [").append(discriminator).append("], pinCode = [").append(pinCode).append("], csrNonce = [").append(csrNonce).append("]");
        super.pairDeviceWithAddress(deviceId, address, port, discriminator, pinCode, csrNonce);
    }

    /**
     * The pointer value is passed back to the base class as given; this override keeps no record
     * of which pointers were obtained or released.
     */
    @Override
    public void releaseConnectedDevicePointer(long devicePtr) {
        StringBuilder s = new StringBuilder();
        s.append("releaseConnectedDevicePointer() called with: devicePtr = [").append(devicePtr).append("]");
        super.releaseConnectedDevicePointer(devicePtr);
    }

    /**
     * Pure delegation with no description built; the credentials object reaches the base method as
     * the same reference.
     */
    @Override
    public void updateCommissioningNetworkCredentials(NetworkCredentials networkCredentials) {
        super.updateCommissioningNetworkCredentials(networkCredentials);
    }

    /**
     * Two-argument commissionDevice; the overload with a csrNonce array further down is the other
     * form, and each maps to its own base overload.
     */
    @Override
    public void commissionDevice(long deviceId, NetworkCredentials networkCredentials) {
        StringBuilder s = new StringBuilder();
        s.append("commissionDevice() called with: deviceId = [").append(deviceId).append("], networkCredentials = [").append(networkCredentials).append("]");
        super.commissionDevice(deviceId, networkCredentials);
    }

    /**
     * Forwards without arguments; there is no local state to reset, so nothing happens before or
     * after the base call.
     */
    @Override
    public void shutdownCommissioning() {
        super.shutdownCommissioning();
    }

    /**
     * Returns the base class's fabric index unchanged; no caching happens here, so each call asks
     * the base controller again.
     */
    @Override
    public int getFabricIndex() {
        return super.getFabricIndex();
    }

    /**
     * Certificate bytes go in and come out via the base method; no conversion or copying is done
     * in this class.
     */
    @Override
    public byte[] convertX509CertToMatterCert(byte[] x509Cert) {
        return super.convertX509CertToMatterCert(x509Cert);
    }

    /**
     * Same pattern as the certificate conversion above: the input array is forwarded and the base
     * result returned as is.
     */
    @Override
    public byte[] extractSkidFromPaaCert(byte[] paaCert) {
        return super.extractSkidFromPaaCert(paaCert);
    }

    @Override
    public void updateAdminVendorID(int adminVendorId) {
        super.updateAdminVendorID(adminVendorId);
    }

    /**
     * The boolean success flag from the base method is passed back unchanged; a zero or negative
     * duration is not rejected here.
     */
    @Override
    public boolean openPairingWindow(long devicePtr, int duration) {
        StringBuilder s = new StringBuilder();
        s.append("openPairingWindow() called with: devicePtr = [").append(devicePtr).append("], duration = [").append(duration).append("]");
        return super.openPairingWindow(devicePtr, duration);
    }

    /**
     * Callback form of opening a pairing window. The callback is forwarded untouched, and the
     * boolean result still comes straight from the base method.
     */
    @Override
    public boolean openPairingWindowCallback(long devicePtr, int duration, OpenCommissioningCallback callback) {
        StringBuilder s = new StringBuilder();
        s.append("openPairingWindowCallback() called with: devicePtr = [").append(devicePtr).append("], duration = [").append(duration).append("], callback = [").append(callback).append("]");
        return super.openPairingWindowCallback(devicePtr, duration, callback);
    }

    /**
     * The setup pin code is a boxed Long, so callers may pass null. That null reaches the base
     * method unchanged.
     */
    @Override
    public boolean openPairingWindowWithPIN(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode) {
        StringBuilder s = new StringBuilder();
        // Appending the boxed setupPinCode goes through append(Object), so a null value becomes
        // the text null rather than throwing, and the call still proceeds to super.
        s.append("openPairingWindowWithPIN() called with: devicePtr = [").append(devicePtr).append("], duration = [").append(duration).append("], iteration = [").append(iteration).append("], discriminator = [").append(discriminator).append("], setupPinCode = [").append(setupPinCode).append("]");
        return super.openPairingWindowWithPIN(devicePtr, duration, iteration, discriminator, setupPinCode);
    }

    /**
     * Combines the PIN form and the callback form: all five values plus the callback are forwarded
     * in order to the matching base overload.
     */
    @Override
    public boolean openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator, Long setupPinCode, OpenCommissioningCallback callback) {
        StringBuilder s = new StringBuilder();
        s.append("openPairingWindowWithPINCallback() called with: devicePtr = [").append(devicePtr).append("], duration = [").append(duration).append("], iteration = [").append(iteration).append("], discriminator = [").append(discriminator).append("], setupPinCode = [").append(setupPinCode).append("], callback = [").append(callback).append("]");
        return super.openPairingWindowWithPINCallback(devicePtr, duration, iteration, discriminator, setupPinCode, callback);
    }

    /**
     * Forwards the pin code, iteration count and salt array unchanged and returns the base
     * PaseVerifierParams object itself.
     */
    @Override
    public PaseVerifierParams computePaseVerifier(long devicePtr, long setupPincode, long iterations, byte[] salt) {
        return super.computePaseVerifier(devicePtr, setupPincode, iterations, salt);
    }

    /**
     * Returns whatever String the base class yields for this device id; no null handling or
     * formatting is added here.
     */
    @Override
    public String getIpAddress(long deviceId) {
        StringBuilder s = new StringBuilder();
        s.append("getIpAddress() called with: deviceId = [").append(deviceId).append("]");
        return super.getIpAddress(deviceId);
    }

    /**
     * Like getIpAddress, but returns the base class's NetworkLocation object directly.
     */
    @Override
    public NetworkLocation getNetworkLocation(long deviceId) {
        StringBuilder s = new StringBuilder();
        s.append("getNetworkLocation() called with: deviceId = [").append(deviceId).append("]");
        return super.getNetworkLocation(deviceId);
    }

    /**
     * The callback receives whatever the base controller reports; this override only builds its
     * description and forwards both arguments.
     */
    @Override
    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        StringBuilder s = new StringBuilder();
        s.append("getConnectedDevicePointer() called with: nodeId = [").append(nodeId).append("], callback = [").append(callback).append("]");
        super.getConnectedDevicePointer(nodeId, callback);
    }

    /**
     * Both timeouts are forwarded as given, with no defaulting or validation, so zero or negative
     * values reach the base method unchanged.
     */
    @Override
    public void invoke(InvokeCallback callback, long devicePtr, InvokeElement invokeElement, int timedRequestTimeoutMs, int imTimeoutMs) {
        super.invoke(callback, devicePtr, invokeElement, timedRequestTimeoutMs, imTimeoutMs);
    }

    /**
     * BLE pairing without a csrNonce. The call is routed to the base overload of the same arity,
     * so the overload the caller chose is preserved.
     */
    @Override
    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, NetworkCredentials networkCredentials) {
        StringBuilder s = new StringBuilder();
        s.append("pairDevice() called with: bleServer = [");
        s.append("], connId = [").append(connId).append("], deviceId = [").append(deviceId).append("], setupPincode = [").append(setupPincode).append("], networkCredentials = [").append(networkCredentials).append("]");
        super.pairDevice(bleServer, connId, deviceId, setupPincode, networkCredentials);
    }

    /**
     * BLE pairing with a csrNonce array; the GATT object, connection id and credentials are
     * forwarded in the same order as received.
     */
    @Override
    public void pairDevice(BluetoothGatt bleServer, int connId, long deviceId, long setupPincode, byte[] csrNonce, NetworkCredentials networkCredentials) {
        StringBuilder s = new StringBuilder();
        s.append("pairDevice() called with: bleServer = [");
        s.append(bleServer).append("], connId = [").append(connId).append("], deviceId = [").append(deviceId).append("], setupPincode = [").append(setupPincode).append("], csrNonce = [").append(csrNonce).append("], networkCredentials = [").append(networkCredentials).append("]");
        super.pairDevice(bleServer, connId, deviceId, setupPincode, csrNonce, networkCredentials);
    }

    /**
     * PASE setup over an existing connection id. The address-and-port overload below is the other
     * form, and each delegates to its own base overload.
     */
    @Override
    public void establishPaseConnection(long deviceId, int connId, long setupPinCode) {
        StringBuilder s = new StringBuilder();
        s.append("establishPaseConnection() called with: deviceId = [");
        s.append(deviceId).append("], connId = [").append(connId).append("], setupPincode = [").append(setupPinCode).append("]");
        super.establishPaseConnection(deviceId, connId, setupPinCode);
    }

    /**
     * PASE setup by network address. The address string and port are passed through without
     * parsing or range checks.
     */
    @Override
    public void establishPaseConnection(long deviceId, String address, int port, long setupPinCode) {
        StringBuilder s = new StringBuilder();
        s.append("establishPaseConnection() called with: deviceId = [").append(deviceId).append("], address = [").append(address).append("], port = [").append(port).append("], setupPincode = [").append(setupPinCode).append("]");
        super.establishPaseConnection(deviceId, address, port, setupPinCode);
    }

    @Override
    public long getCompressedFabricId() {
        return super.getCompressedFabricId();
    }

    /**
     * The two certificate arrays are forwarded and the computed long is returned unchanged.
     */
    @Override
    public long generateCompressedFabricId(byte[] rcac, byte[] noc) {
        StringBuilder s = new StringBuilder();
        s.append("generateCompressedFabricId() called with: rcac = [").append(rcac).append("], noc = [").append(noc).append("]");
        return super.generateCompressedFabricId(rcac, noc);
    }

    /**
     * Narrowest of the four shutdownSubscriptions overloads, addressing one subscription of one
     * peer on one fabric. Each overload here maps to the base overload with the same arguments, so
     * the scope the caller picked is kept.
     */
    @Override
    public void shutdownSubscriptions(int fabricIndex, long peerNodeId, long subscriptionId) {
        StringBuilder s = new StringBuilder();
        s.append("shutdownSubscriptions() called with: fabricIndex = [").append(fabricIndex).append("], peerNodeId = [").append(peerNodeId).append("], subscriptionId = [").append(subscriptionId).append("]");
        super.shutdownSubscriptions(fabricIndex, peerNodeId, subscriptionId);
    }

    /**
     * Covers all subscriptions to one peer on a fabric by omitting the subscription id.
     */
    @Override
    public void shutdownSubscriptions(int fabricIndex, long peerNodeId) {
        StringBuilder s = new StringBuilder();
        s.append("shutdownSubscriptions() called with: fabricIndex = [").append(fabricIndex).append("], peerNodeId = [").append(peerNodeId).append("]");
        super.shutdownSubscriptions(fabricIndex, peerNodeId);
    }

    /**
     * Covers a whole fabric by passing only its index.
     */
    @Override
    public void shutdownSubscriptions(int fabricIndex) {
        StringBuilder s = new StringBuilder();
        s.append("shutdownSubscriptions() called with: fabricIndex = [").append(fabricIndex).append("]");
        super.shutdownSubscriptions(fabricIndex);
    }

    /**
     * No-argument form, forwarded as is. No description is built here.
     */
    @Override
    public void shutdownSubscriptions() {
        super.shutdownSubscriptions();
    }

    /**
     * Returns the base class's byte array directly; no copy is made in this class.
     */
    @Override
    public byte[] getAttestationChallenge(long devicePtr) {
        StringBuilder s = new StringBuilder();
        s.append("getAttestationChallenge() called with: devicePtr = [").append(devicePtr).append("]");
        return super.getAttestationChallenge(devicePtr);
    }

    @Override
    public void cleanSession() {
        super.cleanSession();
    }

    /**
     * Forwards straight to the base close with no extra work, since the subclass holds no
     * resources of its own.
     */
    @Override
    public void close() {
        super.close();
    }

    @Override
    public void commissionDevice(long deviceId, byte[] csrNonce, NetworkCredentials networkCredentials) {
        StringBuilder s = new StringBuilder();
        s.append("commissionDevice() called with: deviceId = [").append(deviceId).append("], csrNonce = [").append(csrNonce).append("], networkCredentials = [").append(networkCredentials).append("]");
        super.commissionDevice(deviceId, csrNonce, networkCredentials);
    }

    /**
     * The ignoreAttestationFailure flag is passed through unchanged, so whether commissioning
     * proceeds past an attestation failure is decided entirely by the caller's value and the base
     * class.
     */
    @Override
    public void continueCommissioning(long deviceId, boolean ignoreAttestationFailure) {
        StringBuilder s = new StringBuilder();
        s.append("continueCommissioning() called with: devicePtr = [").append(deviceId).append("], ignoreAttestationFailure = [").append(ignoreAttestationFailure).append("]");
        super.continueCommissioning(deviceId, ignoreAttestationFailure);
    }

    /**
     * Returns the base class's long pointer value unchanged for the given node id.
     */
    @Override
    public long getDeviceBeingCommissionedPointer(long nodeId) {
        StringBuilder s = new StringBuilder();
        s.append("getDeviceBeingCommissionedPointer() called with: nodeId = [").append(nodeId).append("]");
        return super.getDeviceBeingCommissionedPointer(nodeId);
    }

    @Override
    public void discoverCommissionableNodes() {
        super.discoverCommissionableNodes();
    }

    /**
     * The index is not bounds-checked here; an out-of-range idx is handled, or not, by the base
     * method.
     */
    @Override
    public DiscoveredDevice getDiscoveredDevice(int idx) {
        StringBuilder s = new StringBuilder();
        s.append("getDiscoveredDevice() called with: idx = [").append(idx).append("]");
        return super.getDiscoveredDevice(idx);
    }

    /**
     * Subscription form without eventMin; the overload further down takes a boxed Long eventMin,
     * and each delegates to its own base overload.
     */
    @Override
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs) {
        super.subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePointer, attributePaths, eventPaths, minInterval, maxInterval, keepSubscriptions, isFabricFiltered, imTimeoutMs);
    }

    /**
     * eventMin is a boxed Long and may be null; it is forwarded as is, along with the path list
     * reference.
     */
    @Override
    public void readEventPath(ReportCallback callback, long devicePointer, List<ChipEventPath> eventPaths, int imTimeoutMs, Long eventMin) {
        super.readEventPath(callback, devicePointer, eventPaths, imTimeoutMs, eventMin);
    }

    /**
     * Reads attribute and event paths together in one call; both lists and the fabric-filter flag
     * go through untouched.
     */
    @Override
    public void readPath(ReportCallback callback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        super.readPath(callback, devicePointer, attributePaths, eventPaths, isFabricFiltered, imTimeoutMs, eventMin);
    }

    /**
     * Same as the readEventPath above but without eventMin, routed to the matching four-argument
     * base overload.
     */
    @Override
    public void readEventPath(ReportCallback callback, long devicePointer, List<ChipEventPath> eventPaths, int imTimeoutMs) {
        super.readEventPath(callback, devicePointer, eventPaths, imTimeoutMs);
    }

    @Override
    public void readPath(ReportCallback callback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, boolean isFabricFiltered, int imTimeoutMs) {
        super.readPath(callback, devicePointer, attributePaths, eventPaths, isFabricFiltered, imTimeoutMs);
    }

    /**
     * Event subscription with a nullable eventMin; unlike the overload below, it builds no
     * description.
     */
    @Override
    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePointer, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs, Long eventMin) {
        super.subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePointer, eventPaths, minInterval, maxInterval, imTimeoutMs, eventMin);
    }

    @Override
    public void subscribeToEventPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePointer, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, int imTimeoutMs) {
        StringBuilder s = new StringBuilder();
        // The eventPaths list is appended through append(Object), which uses the list's toString,
        // or the text null when the list is null.
        s.append("subscribeToEventPath() called with: subscriptionEstablishedCallback = [").append(subscriptionEstablishedCallback).append("], reportCallback = [").append(reportCallback).append("], devicePtr = [").append(devicePointer).append("], eventPaths = [").append(eventPaths).append("], minInterval = [").append(minInterval).append("], maxInterval = [").append(maxInterval).append("], imTimeoutMs = [").append(imTimeoutMs).append("]");
        super.subscribeToEventPath(subscriptionEstablishedCallback, reportCallback, devicePointer, eventPaths, minInterval, maxInterval, imTimeoutMs);
    }

    /**
     * Adds eventMin to the earlier subscribeToPath form; all twelve arguments are forwarded in
     * their original order.
     */
    @Override
    public void subscribeToPath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ResubscriptionAttemptCallback resubscriptionAttemptCallback, ReportCallback reportCallback, long devicePointer, List<ChipAttributePath> attributePaths, List<ChipEventPath> eventPaths, int minInterval, int maxInterval, boolean keepSubscriptions, boolean isFabricFiltered, int imTimeoutMs, Long eventMin) {
        super.subscribeToPath(subscriptionEstablishedCallback, resubscriptionAttemptCallback, reportCallback, devicePointer, attributePaths, eventPaths, minInterval, maxInterval, keepSubscriptions, isFabricFiltered, imTimeoutMs, eventMin);
    }

    /**
     * Attribute-only read with a timeout; forwarded unchanged to the base method.
     */
    @Override
    public void readAttributePath(ReportCallback callback, long devicePointer, List<ChipAttributePath> attributePaths, int imTimeoutMs) {
        super.readAttributePath(callback, devicePointer, attributePaths, imTimeoutMs);
    }

    /**
     * Attribute subscription; the min and max intervals are forwarded without checking that min
     * does not exceed max.
     */
    @Override
    public void subscribeToAttributePath(SubscriptionEstablishedCallback subscriptionEstablishedCallback, ReportCallback reportCallback, long devicePointer, List<ChipAttributePath> attributePaths, int minInterval, int maxInterval, int imTimeoutMs) {
        StringBuilder s = new StringBuilder();
        s.append("subscribeToAttributePath() called with: subscriptionEstablishedCallback = [").append(subscriptionEstablishedCallback).append("], reportCallback = [").append(reportCallback).append("], devicePtr = [").append(devicePointer).append("], attributePaths = [").append(attributePaths).append("], minInterval = [").append(minInterval).append("], maxInterval = [").append(maxInterval).append("], imTimeoutMs = [").append(imTimeoutMs).append("]");
        super.subscribeToAttributePath(subscriptionEstablishedCallback, reportCallback, devicePointer, attributePaths, minInterval, maxInterval, imTimeoutMs);
    }

    /**
     * The list of write requests goes to the base method as the same reference, together with both
     * timeouts as given.
     */
    @Override
    public void write(WriteAttributesCallback callback, long devicePointer, List<AttributeWriteRequest> attributes, int timedWriteTimeoutMs, int imTimeoutMs) {
        super.write(callback, devicePointer, attributes, timedWriteTimeoutMs, imTimeoutMs);
    }

}
