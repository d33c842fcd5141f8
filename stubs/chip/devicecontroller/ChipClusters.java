// Stand-in for the Matter controller SDK's chip.devicecontroller.ChipClusters: the cluster
// clients the app uses, answering through the session behind the device pointer from the
// simulated device's state (see ChipDeviceController and SimulatedDevice).
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class ChipClusters {

    public interface DefaultClusterCallback {
        void onSuccess();

        void onError(Exception error);
    }

    public interface IntegerAttributeCallback {
        void onSuccess(int value);

        void onError(Exception error);

        default void onSubscriptionEstablished(long subscriptionId) {
        }
    }

    public interface LongAttributeCallback {
        void onSuccess(long value);

        void onError(Exception error);

        default void onSubscriptionEstablished(long subscriptionId) {
        }
    }

    /**
     * Every cluster call in this stub answers before it returns, on the calling thread, unlike the
     * SDK, whose cluster callbacks arrive later from its own Matter thread.
     */
    public abstract static class BaseChipCluster {
        protected final long devicePtr;
        protected final int endpointId;

        protected BaseChipCluster(long devicePtr, int endpointId) {
            this.devicePtr = devicePtr;
            this.endpointId = endpointId;
        }

        /** The usable session behind the pointer, or null after reporting the failure to onError. */
        protected ChipDeviceController.Session session(java.util.function.Consumer<Exception> onError) {
            ChipDeviceController.Session session = ChipDeviceController.session(devicePtr);
            if (session == null || !session.allowed()) {
                onError.accept(new IllegalStateException(session == null
                        ? "CHIP Error 0x00000047: device pointer " + devicePtr + " has no session" : "IM Error 0x0000057E: UNSUPPORTED_ACCESS"));
                return null;
            }
            return session;
        }
    }

    public static class AccessControlCluster extends BaseChipCluster {
        public interface AclAttributeCallback {
            void onSuccess(List<ChipStructs.AccessControlClusterAccessControlEntryStruct> value);

            void onError(Exception error);

            default void onSubscriptionEstablished(long subscriptionId) {
            }
        }

        public AccessControlCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        /** Replaces the accessing fabric's entries; more entries or subjects than the device holds is a constraint error. */
        public void writeAclAttribute(DefaultClusterCallback callback, ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> value) {
            ChipDeviceController.Session session = session(callback::onError);
            if (session == null) {
                return;
            }
            SimulatedDevice device = session.device;
            for (ChipStructs.AccessControlClusterAccessControlEntryStruct entry : value) {
                if (value.size() > device.entriesPerFabric || (entry.subjects != null && entry.subjects.size() > device.subjectsPerEntry)) {
                    callback.onError(new IllegalStateException("IM Error 0x00000587: CONSTRAINT_ERROR"));
                    return;
                }
            }
            device.acl.removeIf(entry -> entry.fabricIndex == session.fabricIndex);
            for (ChipStructs.AccessControlClusterAccessControlEntryStruct entry : value) {
                device.acl.add(new ChipStructs.AccessControlClusterAccessControlEntryStruct(entry.privilege, entry.authMode,
                        entry.subjects == null ? null : new ArrayList<>(entry.subjects), entry.targets, session.fabricIndex));
            }
            callback.onSuccess();
        }

        public void readAclAttribute(AclAttributeCallback callback) {
            ChipDeviceController.Session session = session(callback::onError);
            if (session != null) {
                callback.onSuccess(session.device.aclOf(session.fabricIndex));
            }
        }
    }

    public static class OperationalCredentialsCluster extends BaseChipCluster {
        public interface NOCResponseCallback {
            void onSuccess(Integer statusCode, Optional<Integer> fabricIndex, Optional<String> debugText);

            void onError(Exception error);
        }

        public OperationalCredentialsCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void readCurrentFabricIndexAttribute(IntegerAttributeCallback callback) {
            ChipDeviceController.Session session = session(callback::onError);
            if (session != null) {
                callback.onSuccess(session.fabricIndex);
            }
        }

        /** Status 0 and the index when the fabric was there, 11 (InvalidFabricIndex) otherwise. */
        public void removeFabric(NOCResponseCallback callback, Integer fabricIndex) {
            ChipDeviceController.Session session = session(callback::onError);
            if (session != null) {
                boolean removed = session.device.removeFabric(fabricIndex);
                callback.onSuccess(removed ? 0 : 11, Optional.of(fabricIndex), Optional.empty());
            }
        }
    }

    public static class NetworkCommissioningCluster extends BaseChipCluster {
        public interface ScanNetworksResponseCallback {
            void onSuccess(Integer networkingStatus, Optional<String> debugText,
                           Optional<ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult>> wiFiScanResults,
                           Optional<ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult>> threadScanResults);

            void onError(Exception error);
        }

        public NetworkCommissioningCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void readFeatureMapAttribute(LongAttributeCallback callback) {
            ChipDeviceController.Session session = session(callback::onError);
            if (session != null) {
                callback.onSuccess(session.device.networkType);
            }
        }

        /** A Wi-Fi device reports the Wi-Fi networks it sees, a Thread device the Thread networks. */
        public void scanNetworks(ScanNetworksResponseCallback callback, Optional<byte[]> ssid, Optional<Long> breadcrumb) {
            // ssid and breadcrumb are ignored in this stub: the whole stored list for the device's
            // network type comes back, where a real device given an SSID scans for that network
            // only.
            ChipDeviceController.Session session = session(callback::onError);
            if (session == null) {
                return;
            }
            SimulatedDevice device = session.device;
            callback.onSuccess(0, Optional.empty(),
                    (device.networkType & SimulatedDevice.WIFI) != 0 ? Optional.of(new ArrayList<>(device.wifiNetworks)) : Optional.empty(),
                    (device.networkType & SimulatedDevice.THREAD) != 0 ? Optional.of(new ArrayList<>(device.threadNetworks)) : Optional.empty());
        }
    }

    public static class GeneralCommissioningCluster extends BaseChipCluster {
        public interface ArmFailSafeResponseCallback {
            void onSuccess(Integer errorCode, String debugText);

            void onError(Exception error);
        }

        public GeneralCommissioningCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId);
        }

        public void armFailSafe(ArmFailSafeResponseCallback callback, Integer expiryLengthSeconds, Long breadcrumb) {
            ChipDeviceController.Session session = session(callback::onError);
            if (session != null) {
                // Only the expiry is stored and the breadcrumb is ignored; no fail-safe timer runs
                // here, while a real device arms one that ends on its own when the time runs out.
                session.device.failSafeSeconds = expiryLengthSeconds;
                callback.onSuccess(0, "");
            }
        }
    }
}
