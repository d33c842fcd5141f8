// Stand-in for the Matter devices that the controller SDK talks to: a public registry of
// simulated devices and the state each one answers reads, writes, commands and commissioning
// from (vendor and product id, discriminator, passcode, network type, attribute values, fabrics,
// access control list, IPKs). Add a device with SimulatedDevice.add(...); what the app read and wrote is kept in
// reads, writes, invokes, networkCredentials and the fabric, ACL and IPK lists.
package chip.devicecontroller;

import chip.devicecontroller.model.AttributeWriteRequest;
import chip.devicecontroller.model.ChipAttributePath;
import chip.devicecontroller.model.InvokeElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedDevice {
    public static final long BASIC_INFORMATION = 0x28;
    public static final long NETWORK_COMMISSIONING = 0x31;
    public static final long OPERATIONAL_CREDENTIALS = 0x3E;
    public static final long ACCESS_CONTROL = 0x1F;
    public static final long FEATURE_MAP = 0xFFFC;
    /** Network commissioning feature bits: Wi-Fi, Thread, Ethernet (on-network). */
    public static final long WIFI = 1, THREAD = 2, ETHERNET = 4;

    public static final List<SimulatedDevice> DEVICES = new CopyOnWriteArrayList<>();

    public static SimulatedDevice add(SimulatedDevice device) {
        DEVICES.add(device);
        return device;
    }

    /** Forgets every simulated device and every session. */
    public static void reset() {
        DEVICES.clear();
        ChipDeviceController.SESSIONS.clear();
    }

    public final int vendorId;
    public final int productId;
    public int discriminator;
    public long setupPinCode;
    public final long networkType;
    /** Where the device answers on the network (null until it is on one) and its BLE connection id (-1: none). */
    public String address;
    public int port = 5540;
    public int bleConnectionId = -1;
    /** The BLE address the device advertises from; a GATT connection to it gives it its bleConnectionId. */
    public String bleAddress;
    public boolean reachable = true;
    public boolean attestationPasses = true;
    /** Subjects per ACL entry and entries per fabric the device accepts. */
    public int subjectsPerEntry = 4;
    public int entriesPerFabric = 4;
    public int failSafeSeconds;

    public final Map<String, Object> attributes = new ConcurrentHashMap<>();
    public final List<ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct> fabrics = new CopyOnWriteArrayList<>();
    public final List<ChipStructs.AccessControlClusterAccessControlEntryStruct> acl = new CopyOnWriteArrayList<>();
    /** The IPK each fabric (by index) got with its NOC; CASE from a controller with another IPK finds no fabric. */
    public final Map<Integer, byte[]> ipks = Collections.synchronizedMap(new HashMap<>());
    public final ArrayList<ChipStructs.NetworkCommissioningClusterWiFiInterfaceScanResult> wifiNetworks = new ArrayList<>();
    public final ArrayList<ChipStructs.NetworkCommissioningClusterThreadInterfaceScanResult> threadNetworks = new ArrayList<>();
    public final List<ChipAttributePath> reads = new CopyOnWriteArrayList<>();
    public final List<AttributeWriteRequest> writes = new CopyOnWriteArrayList<>();
    public final List<InvokeElement> invokes = new CopyOnWriteArrayList<>();
    public NetworkCredentials networkCredentials;
    private int nextFabricIndex = 1;

    public SimulatedDevice(int vendorId, int productId, int discriminator, long setupPinCode, long networkType) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.discriminator = discriminator;
        this.setupPinCode = setupPinCode;
        this.networkType = networkType;
        set(0, BASIC_INFORMATION, 2, vendorId);
        set(0, BASIC_INFORMATION, 4, productId);
        set(0, NETWORK_COMMISSIONING, FEATURE_MAP, networkType);
        set(0, OPERATIONAL_CREDENTIALS, 2, 5);
    }

    public SimulatedDevice set(int endpoint, long cluster, long attribute, Object value) {
        attributes.put(endpoint + "/" + cluster + "/" + attribute, value);
        return this;
    }

    /** The value the device reports for a path as seen from a session on fabricIndex (0: PASE). */
    public Object get(int endpoint, long cluster, long attribute, int fabricIndex, boolean fabricFiltered) {
        if (endpoint == 0 && cluster == OPERATIONAL_CREDENTIALS) {
            if (attribute == 1) {
                ArrayList<ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct> list = new ArrayList<>();
                for (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct f : fabrics) {
                    if (!fabricFiltered || f.fabricIndex == fabricIndex) {
                        list.add(f);
                    }
                }
                return list;
            } else if (attribute == 3) {
                return fabrics.size();
            } else if (attribute == 5) {
                return fabricIndex;
            }
        }
        // The ACL is always filtered to the session's own fabric here, even when fabricFiltered is
        // false; a Matter device reading unfiltered also lists other fabrics' entries, with their
        // fabric-sensitive fields left out.
        if (endpoint == 0 && cluster == ACCESS_CONTROL && attribute == 0) {
            return aclOf(fabricIndex);
        }
        return attributes.get(endpoint + "/" + cluster + "/" + attribute);
    }

    public ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> aclOf(int fabricIndex) {
        ArrayList<ChipStructs.AccessControlClusterAccessControlEntryStruct> list = new ArrayList<>();
        for (ChipStructs.AccessControlClusterAccessControlEntryStruct entry : acl) {
            if (entry.fabricIndex == fabricIndex) {
                list.add(entry);
            }
        }
        return list;
    }

    /** Adds a fabric with an administer entry for adminSubject, as AddNOC does; returns its index. */
    public synchronized int addFabric(byte[] rootPublicKey, int adminVendorId, long fabricId, long nodeId, long adminSubject) {
        int index = nextFabricIndex++;
        fabrics.add(new ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct(rootPublicKey, adminVendorId, fabricId, nodeId, "", index));
        ArrayList<Long> subjects = new ArrayList<>();
        subjects.add(adminSubject);
        acl.add(new ChipStructs.AccessControlClusterAccessControlEntryStruct(5, 2, subjects, null, index));
        return index;
    }

    public boolean removeFabric(int fabricIndex) {
        acl.removeIf(entry -> entry.fabricIndex == fabricIndex);
        boolean removed = fabrics.removeIf(f -> f.fabricIndex == fabricIndex);
        for (ChipDeviceController.Session session : ChipDeviceController.SESSIONS.values()) {
            if (session.device == this && session.fabricIndex == fabricIndex) {
                session.active = false;
            }
        }
        return removed;
    }

    /** Puts the device on a controller's fabric as node nodeId, as a finished commissioning would. */
    public SimulatedDevice joinFabric(ChipDeviceController controller, long nodeId) {
        ipks.put(addFabric(controller.rootPublicKey, controller.adminVendorId, controller.fabricId, nodeId, controller.adminSubject()), controller.ipk);
        return this;
    }

    /** The fabric index under which the controller's fabric (root, fabric id and IPK) knows this device as nodeId, or 0. */
    public int fabricIndexOf(ChipDeviceController controller, long nodeId) {
        for (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct f : fabrics) {
            if (f.fabricID == controller.fabricId && f.nodeID == nodeId && Arrays.equals(f.rootPublicKey, controller.rootPublicKey)
                    && Arrays.equals(ipks.get(f.fabricIndex), controller.ipk)) {
                return f.fabricIndex;
            }
        }
        return 0;
    }
}
