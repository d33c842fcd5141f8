// Stand-in for the Matter controller SDK's chip.devicecontroller.ChipStructs: the cluster structs
// the app reads and writes.
package chip.devicecontroller;

import java.util.ArrayList;
import java.util.Arrays;

public class ChipStructs {

    public static class AccessControlClusterTargetStruct {
        public Long cluster;
        public Integer endpoint;
        public Long deviceType;

        public AccessControlClusterTargetStruct(Long cluster, Integer endpoint, Long deviceType) {
            this.cluster = cluster;
            this.endpoint = endpoint;
            this.deviceType = deviceType;
        }
    }

    public static class AccessControlClusterAccessControlEntryStruct {
        public Integer privilege;
        public Integer authMode;
        public ArrayList<Long> subjects;
        public ArrayList<AccessControlClusterTargetStruct> targets;
        public Integer fabricIndex;

        public AccessControlClusterAccessControlEntryStruct(Integer privilege, Integer authMode, ArrayList<Long> subjects,
                                                            ArrayList<AccessControlClusterTargetStruct> targets, Integer fabricIndex) {
            this.privilege = privilege;
            this.authMode = authMode;
            this.subjects = subjects;
            this.targets = targets;
            this.fabricIndex = fabricIndex;
        }

        @Override
        public String toString() {
            // Targets are left out of this string, and it is one line, while the SDK's generated
            // toString prints every field, targets included, one per line.
            return "AccessControlEntry{privilege=" + privilege + ", authMode=" + authMode + ", subjects=" + subjects
                    + ", fabricIndex=" + fabricIndex + "}";
        }
    }

    public static class DescriptorClusterDeviceTypeStruct {
        public Long deviceType;
        public Integer revision;

        public DescriptorClusterDeviceTypeStruct(Long deviceType, Integer revision) {
            this.deviceType = deviceType;
            this.revision = revision;
        }
    }

    public static class OperationalCredentialsClusterFabricDescriptorStruct {
        public byte[] rootPublicKey;
        public Integer vendorID;
        public Long fabricID;
        public Long nodeID;
        public String label;
        public Integer fabricIndex;

        public OperationalCredentialsClusterFabricDescriptorStruct(byte[] rootPublicKey, Integer vendorID, Long fabricID,
                                                                   Long nodeID, String label, Integer fabricIndex) {
            this.rootPublicKey = rootPublicKey;
            this.vendorID = vendorID;
            this.fabricID = fabricID;
            this.nodeID = nodeID;
            this.label = label;
            this.fabricIndex = fabricIndex;
        }

        @Override
        public String toString() {
            // The root key shows here only as Arrays.hashCode of its bytes, while the SDK's
            // generated toString prints the bytes themselves.
            return "Fabric{index=" + fabricIndex + ", vendorID=" + vendorID + ", fabricID=" + fabricID + ", nodeID=" + nodeID
                    + ", label=" + label + ", root=" + Arrays.hashCode(rootPublicKey) + "}";
        }
    }

    public static class NetworkCommissioningClusterWiFiInterfaceScanResult {
        public Integer security;
        public byte[] ssid;
        public byte[] bssid;
        public Integer channel;
        public Integer wiFiBand;
        public Integer rssi;

        public NetworkCommissioningClusterWiFiInterfaceScanResult(Integer security, byte[] ssid, byte[] bssid, Integer channel,
                                                                  Integer wiFiBand, Integer rssi) {
            this.security = security;
            this.ssid = ssid;
            this.bssid = bssid;
            this.channel = channel;
            this.wiFiBand = wiFiBand;
            this.rssi = rssi;
        }
    }

    public static class NetworkCommissioningClusterThreadInterfaceScanResult {
        public Integer panId;
        public Long extendedPanId;
        public String networkName;
        public Integer channel;
        public Integer rssi;

        public NetworkCommissioningClusterThreadInterfaceScanResult(Integer panId, Long extendedPanId, String networkName,
                                                                    Integer channel, Integer rssi) {
            this.panId = panId;
            this.extendedPanId = extendedPanId;
            this.networkName = networkName;
            this.channel = channel;
            this.rssi = rssi;
        }
    }
}
