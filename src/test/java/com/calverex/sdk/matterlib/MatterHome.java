package com.calverex.sdk.matterlib;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.SimulatedDevice;
import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayloadParser;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.MatterPeers;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.IMatterActivatorListener;
import com.calverex.sdk.matter.business.DatasetManagerInstance;
import com.calverex.sdk.matter.presenter.FabricHome;
import com.calverex.sdk.matter.presenter.pipeline.ThingMatterCommandMonitor;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;
import com.calverex.smart.testutil.CloudDevices;
import com.calverex.smart.testutil.MainThread;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import standin.device.SimulatedFirmware;

/**
 * A home on the cloud stand-in with its fabric and controller, and simulated devices left the way
 * the connect step leaves them (PASE open, node id given), ready for commissioning.
 */
final class MatterHome {
    /**
     * HOME 501 is the space id for every connect and commissioning run here.
     */
    static final long HOME = 501;
    /**
     * device() builds every device from these values, and connected() rebuilds its payload from
     * them rather than from the device.
     */
    static final int VID = 0xFFF1, PID = 0x8001, PIN = 20202021;
    /**
     * The counter is static, so every connected() call in the run gets a new node id starting at
     * 0x100.
     */
    private static long nextNode = 0x100;
    /** The home's fabric, as the app started it from the cloud. */
    final long fabricId;

    MatterHome() throws Exception {
        fabricId = FabricHome.start(HOME).fabricId;
        // Each test starts the app anew with a new MQTT channel; the command monitor, made once, follows it.
        PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance().registerMqttRetainChannelListener(ThingMatterCommandMonitor.INSTANCE);
    }

    SimulatedFirmware.Gateway gateway() throws InterruptedException {
        return gateway(true);
    }

    /** The home's gateway with its Thread network, a Matter node on the home's fabric; when listed, in its device list, and kept by the app as the fabric's gateway. */
    SimulatedFirmware.Gateway gateway(boolean listed) throws InterruptedException {
        // The gateway is built on this home's fabricId, so it shares the fabric with the devices
        // commissioned here.
        SimulatedFirmware.Gateway gateway = new SimulatedFirmware.Gateway(HOME, fabricId, 0x99, "0e080000000000010000000300000f35060004001fffe0", "dead00beef00cafe");
        if (listed) {
            CloudDevices.fetch(gateway.record);
            // Waits until the app keeps the gateway for the fabric, because returning right after
            // the fetch could let a test start before that.
            MainThread.until(() -> DatasetManagerInstance.INSTANCE.getGatewayDeviceIds(fabricId).contains(gateway.devId));
        }
        return gateway;
    }

    /** A device of networkType with its basic info and one light endpoint; a product-owned one (uuid given) has its uuid and product id in the Thing cluster. */
    static SimulatedDevice device(long networkType, String uuid) {
        SimulatedDevice device = SimulatedDevice.add(new SimulatedDevice(VID, PID, 3840, PIN, networkType));
        // In the Matter Basic Information cluster (0x28), attribute 3 is the product name and 0x0A
        // is the software version string.
        device.set(0, 0x28, 3, "Lamp").set(0, 0x28, 0x0A, "1.0.2");
        // In the Descriptor cluster (0x1d) on endpoint 0, the parts list names endpoint 1, and
        // endpoint 1's device type list holds 0x100.
        device.set(0, 0x1d, 3, new ArrayList<>(List.of(1)));
        device.set(1, 0x1d, 0, new ArrayList<>(List.of(new ChipStructs.DescriptorClusterDeviceTypeStruct(0x100L, 1))));
        // The product id is "pid_" plus the uuid, so uuid "u1" gives "pid_u1".
        return uuid == null ? device : device.set(0, 0x125DFC00L, 0x125D0006L, uuid).set(0, 0x125DFC00L, 0x125D0005L, "pid_" + uuid);
    }

    /** The QR code printed on the device (discovery over BLE and the network). */
    private static String setupCode(SimulatedDevice device) throws Exception {
        chip.setuppayload.SetupPayload code = new chip.setuppayload.SetupPayload();
        code.vendorId = device.vendorId;
        code.productId = device.productId;
        code.discriminator = device.discriminator;
        code.setupPinCode = device.setupPinCode;
        // Both capabilities are listed so that the same code serves connectOverMdns and
        // connectOverBle.
        code.discoveryCapabilities.add(DiscoveryCapability.BLE);
        code.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
        return new SetupPayloadParser().getQrCodeFromPayload(code);
    }

    /** From the device's setup code through the connect step, the device answering over mDNS: what commissioning starts with. */
    static CommissioningParameters connectOverMdns(SimulatedDevice device) throws Exception {
        // The loopback address lets the controller reach the simulated device on this machine.
        device.address = "127.0.0.1";
        AtomicReference<ConnectResult> connected = new AtomicReference<>();
        SetupPayload payload = startConnect(device, null, connected);
        // The device is announced only after the connect step has started, so that discovery is
        // already listening.
        MatterPeers.announce(device);
        return commissioning(payload, connected);
    }

    /** The same for a Thing device advertising its network type (1 Wi-Fi, 2 Thread) over BLE; gwId: the gateway chosen for it. */
    static CommissioningParameters connectOverBle(SimulatedDevice device, int thingType, String gwId) throws Exception {
        // The MAC address ends with thingType, so Wi-Fi gives C4:4F:33:00:00:01.
        BluetoothDevice ble = MatterPeers.advertise(device, "C4:4F:33:00:00:0" + thingType, thingType);
        AtomicReference<ConnectResult> connected = new AtomicReference<>();
        SetupPayload payload = startConnect(device, gwId, connected);
        MatterPeers.acceptGatt(ble);
        return commissioning(payload, connected);
    }

    private static SetupPayload startConnect(SimulatedDevice device, String gwId, AtomicReference<ConnectResult> connected) throws Exception {
        // The main controller is created before the connect step needs it.
        MatterService.getInstance().getMainDeviceController();
        // The payload goes through the QR code and back, so the parser is exercised on the way.
        SetupPayload payload = SetupCodeParser.parseSetupCode(setupCode(device));
        // The error code is dropped here, so a failed connect shows up as commissioning() timing
        // out on connected.
        startConnect(payload, gwId, connected, new AtomicReference<>());
        return payload;
    }

    private static CommissioningParameters commissioning(SetupPayload payload, AtomicReference<ConnectResult> connected) throws InterruptedException {
        // The wait for the connect result is 20, and commissioning gets 120 000 ms, longer than
        // the 30 000 ms connect timeout.
        return new CommissioningParameters().setConnectResult(MainThread.valueOf(20, connected::get)).setSetupPayload(payload).setSpaceId(HOME).setTimeOut(120_000);
    }

    /** Starts the connect step (discovery, node id, PASE) of the payload's device; its result and error code are kept. */
    static ThingConnectMatterDevice startConnect(SetupPayload payload, String gwId, AtomicReference<ConnectResult> connected, AtomicReference<String> error) {
        ThingConnectMatterDevice connect = new ThingConnectMatterDevice(new ConnectDeviceBuilder().setSetupPayload(payload).setSpaceId(HOME)
                .setGwId(gwId).setTimeout(30_000).setConnectCallback(new IThingConnectDeviceCallback() {
                    @Override
                    public void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType) {
                    }

                    @Override
                    public void onConnected(ConnectResult connectResult) {
                        connected.set(connectResult);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        error.set(errorCode);
                    }
                }));
        connect.startDiscover();
        return connect;
    }

    /** Opens PASE to the device as the connect step does and describes it as its ConnectResult. */
    static CommissioningParameters connected(SimulatedDevice device, ConnectResult.DiscoveryType discovery, MatterDeviceTypeEnum type,
                                             boolean thingMatter, String uuid) {
        ConnectResult result = new ConnectResult();
        result.nodeId = nextNode++;
        result.discoveryType = discovery;
        result.typeEnum = type;
        result.isThingMatter = thingMatter;
        result.uuid = uuid;
        if (discovery == ConnectResult.DiscoveryType.MDNS) {
            device.address = "127.0.0.1";
            result.ipAddress = device.address;
            result.port = device.port;
            // PASE uses the PIN constant, so the device must have been made with PIN, as device()
            // does.
            MatterControllerManager.getInstance().getController().establishPaseConnection(result.nodeId, device.address, device.port, PIN);
        } else {
            // The BLE connection id is the node id; the counter starts at 0x100, so the cast fits.
            device.bleConnectionId = (int) result.nodeId;
            MatterControllerManager.getInstance().getController().establishPaseConnection(result.nodeId, device.bleConnectionId, PIN);
        }
        SetupPayload payload = new SetupPayload();
        payload.vendorId = VID;
        payload.productId = PID;
        payload.setupPinCode = PIN;
        payload.discriminator = new SetupPayload.Discriminator();
        payload.discriminator.value = device.discriminator;
        return new CommissioningParameters().setConnectResult(result).setSetupPayload(payload).setSpaceId(HOME).setTimeOut(120_000);
    }

    /** Every outcome a commissioning run reports, as "success:devId", "error:code" or "attestation". */
    static final class Outcomes implements MatterActivatorCallback, IMatterActivatorListener {
        /**
         * A copy-on-write list lets callbacks add from other threads while single() reads.
         */
        final List<String> all = new CopyOnWriteArrayList<>();

        @Override
        public void onActivatorSuccess(DeviceBean deviceBean) {
            all.add("success:" + deviceBean.getDevId());
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            all.add("error:" + errorCode);
        }

        @Override
        public void onDeviceAttestationFailed(long nodeId, long errorCode, int content) {
            all.add("attestation");
        }

        /** The one outcome, after the run has had time to report a second. */
        String single() throws InterruptedException {
            // Waits up to 20 for the first outcome.
            MainThread.until(20, () -> !all.isEmpty());
            // Then about 20 rounds of 50 ms main-looper idling plus a 10 ms sleep give the run
            // time to report a second outcome.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // Anything other than exactly one outcome is returned as the whole list, so the
            // failing assertion shows them all.
            return all.size() == 1 ? all.get(0) : all.toString();
        }
    }
}
