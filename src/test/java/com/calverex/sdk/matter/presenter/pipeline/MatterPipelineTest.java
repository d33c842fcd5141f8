/*
 * Runs Matter commands end to end against a simulated device. setUp puts the device on the test
 * fabric as node NODE, shares it with a second fabric, and registers a simulated MQTT gateway that
 * answers for DEV. send stamps each command with a seq, wraps it as a matter_command request and
 * blocks on an MqttPipeline until the reply arrives, which MatterCommandUtils then parses into
 * beans. The tests cover fabric, basic and enhanced reads, fabric removal, routing through a
 * gateway, the pairing window, and how ThingMatterCommandMonitor matches replies by seq over MQTT
 * and the LAN.
 */
package com.calverex.sdk.matter.presenter.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.MatterCertificates;
import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.testutil.CloudCall;
import com.calverex.sdk.matter.MatterTestFabric;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matter.presenter.pipeline.bean.MatterFabricAttributeBean;
import com.calverex.sdk.matterlib.MatterBusiness;
import com.calverex.sdk.matterlib.MatterDeviceCacheManager;
import com.calverex.sdk.matterlib.MqttPipeline;
import com.calverex.sdk.matterlib.SetupCodeParser;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.enums.FrameTypeEnum;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudApiServer;
import standin.lan.LanNetwork;
import standin.mqtt.MqttCloud;
import standin.mqtt.SimulatedMatterGateway;

/** M12: Matter commands over MQTT to a simulated device, their replies (over MQTT or the LAN) matched by seq and parsed. */
@RunWith(RobolectricTestRunner.class)
public class MatterPipelineTest {
    private static final String DEV = "pipeDev";
    private static final long NODE = 0x77;
    private SimulatedDevice device;
    /**
     * The index our controller's fabric has on the device; reads from the gateway are answered as
     * from this fabric, and the parsed beans are checked against it.
     */
    private int fabricIndex;

    @Before
    public void setUp() throws Exception {
        CloudApiServer.start();
        ChipDeviceController controller = MatterTestFabric.start();
        device = MatterTestFabric.device().joinFabric(controller, NODE);
        // Taken before the second fabric is added, so it names our own fabric and not the shared
        // one.
        fabricIndex = device.fabricIndexOf(controller, NODE);
        // A second admin shares the device: another root, vendor 4937, fabric 0x99.
        device.addFabric(MatterCertificates.newKeypairDelegate().getPublicKey(), 4937, 0x99, 0x12, 0x1);
        MqttCloud.registerGateway(DEV, new SimulatedMatterGateway(device, fabricIndex));
        ThingMatterDeviceBean bean = new ThingMatterDeviceBean();
        bean.setDevId(DEV);
        bean.setFabricId(MatterTestFabric.FABRIC_ID);
        bean.setNodeId(NODE);
        // Recorded in the cache so DEV resolves to our fabric and node when commands and replies
        // are handled.
        MatterDeviceCacheManager.getInstance().addMatterDevice(bean);
        // Each test boots a new SDK with a new MQTT channel; the monitor, a process singleton,
        // listens on the first one it met, so it is attached to this one too.
        PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance()
                .registerMqttRetainChannelListener(ThingMatterCommandMonitor.INSTANCE);
    }

    /**
     * Each call gets a fresh seq for DEV, so replies to earlier commands cannot be taken for this
     * one.
     */
    private static String send(JSONObject command) throws InterruptedException {
        command.put("seq", MatterCommandUtils.getSeqString(DEV));
        JSONObject payload = new JSONObject().fluentPut("reqType", "matter_command").fluentPut("data", command);
        // A new pipeline per command. The same callback is both its result callback and the send
        // callback, and awaitData returns the data string it receives.
        return CloudCall.awaitData(callback -> {
            MqttPipeline pipeline = new MqttPipeline(DEV);
            pipeline.setResultCallback(callback);
            pipeline.sendCommand("matter_command", payload, callback);
        });
    }

    @Test
    public void fabricReadComesBackParsed() throws Exception {
        String reply = send(new JSONObject(MatterCommandUtils.INSTANCE.readFabricInfo(false)));
        // One reply is parsed for all fabric entries and for the device's vendor and product ids.
        MatterFabricAttributeBean fabrics = MatterCommandUtils.INSTANCE.parseAttributesCommand(reply, DEV);

        // Two entries, ours and the one added in setUp, because the read is unfiltered (false).
        assertEquals(2, fabrics.getFabricInfoList().size());
        assertEquals(MatterTestFabric.FABRIC_ID, fabrics.getOperationalFabricInfo().fabricId);
        assertEquals(NODE, fabrics.getOperationalFabricInfo().nodeId);
        assertEquals(fabricIndex, fabrics.getOperationalFabricInfo().rootPublicKey);
        assertEquals("Apple Home", fabrics.getFabricInfoList().get(1).label);
        assertFalse(fabrics.getFabricInfoList().get(1).isCurrent);
        assertEquals(0xFFF1, fabrics.getCurrentDevVendorId());
        assertEquals(0x8001, fabrics.getCurrentProductId());
        // The basic vendor id (attribute 2, like the supported fabrics count) gives no fabric capacity, through either parser.
        assertEquals(0, fabrics.getSupportedFabrics());
        // warpAttributes is fed the raw attribute array of the same reply, to show it agrees with
        // parseAttributesCommand.
        assertEquals(0, MatterCommandUtils.INSTANCE.warpAttributes(JSON.parseObject(reply).getJSONObject("data").getJSONArray("attributes"), DEV).getSupportedFabrics());

        // Filtered, only the reader's own fabric comes back.
        reply = send(new JSONObject(MatterCommandUtils.INSTANCE.readFabricInfo(true)));
        // With the filter on (true), the list shrinks from two entries to one.
        assertEquals(1, MatterCommandUtils.INSTANCE.parseAttributesCommand(reply, DEV).getFabricInfoList().size());
    }

    @Test
    public void basicEnhancedAndFabricIndexReadsAndFabricRemoval() throws Exception {
        // These two basic-information attributes are set on endpoint 0 so their values can be
        // recognised in the parsed info below.
        device.set(0, SimulatedDevice.BASIC_INFORMATION, 1, "Acme").set(0, SimulatedDevice.BASIC_INFORMATION, 18, "uid-9");
        // The basic attribute list is split into groups and each group goes out as its own read.
        // The test expects three groups for this list, and their attribute arrays are merged
        // before parsing.
        List<JSONArray> groups = MatterCommandUtils.INSTANCE.groupJSONArray(MatterCommandUtils.INSTANCE.getBasicInfoData(), 5);
        assertEquals(3, groups.size());
        JSONArray basic = new JSONArray();
        for (JSONArray group : groups) {
            basic.addAll(JSON.parseObject(send(MatterCommandUtils.INSTANCE.createReadCommand(group))).getJSONObject("data").getJSONArray("attributes"));
        }
        ThingMatterAttributeBasicInfo info = MatterCommandUtils.INSTANCE.warpBaseAttributes(basic);
        assertEquals("Acme", info.getVendorName());
        assertEquals("uid-9", info.getUniqueId());
        assertEquals(0x8001, info.getProductId());

        JSONArray enhanced = JSON.parseObject(send(MatterCommandUtils.INSTANCE.getEnhancedData())).getJSONObject("data").getJSONArray("attributes");
        // The enhanced read yields a capacity of five fabrics, two of them in use: ours and the
        // second admin's.
        MatterFabricAttributeBean counts = MatterCommandUtils.INSTANCE.warpAttributes(enhanced, DEV);
        assertEquals(5, counts.getSupportedFabrics());
        assertEquals(2, counts.getSupportedFabricsUsed());
        assertEquals(fabricIndex, MatterCommandUtils.INSTANCE.parseAttributesCommand(
                send((JSONObject) MatterCommandUtils.INSTANCE.readCurrentFabricIndex()), DEV).getCurrentFabricIndex());

        // The second admin's fabric, added after ours, is expected at the next index. The first
        // removal succeeds; the second fails because the fabric is already gone, and only one
        // fabric is left on the device.
        int other = fabricIndex + 1;
        assertTrue(MatterCommandUtils.INSTANCE.parseCommand(send((JSONObject) MatterCommandUtils.INSTANCE.removeFabricIndex(other))).success);
        assertFalse(MatterCommandUtils.INSTANCE.parseCommand(send((JSONObject) MatterCommandUtils.INSTANCE.removeFabricIndex(other))).success);
        assertEquals(1, device.fabrics.size());
    }

    @Test
    public void subDeviceGoesThroughItsGatewayAndIsOnlineWithIt() throws Exception {
        // subP names gwP as its communication node, so the pipeline built for subP should send
        // through the gateway.
        CloudApiServer.DEVICES.put("gwP", new JSONObject().fluentPut("devId", "gwP").fluentPut("ownerId", "7").fluentPut("cloudOnline", true));
        CloudApiServer.DEVICES.put("subP", new JSONObject().fluentPut("devId", "subP").fluentPut("ownerId", "7").fluentPut("cloudOnline", true)
                .fluentPut("communication", new JSONObject().fluentPut("communicationNode", "gwP")));
        IThingDevicePlugin plugin = PluginManager.service(IThingDevicePlugin.class);
        for (String id : List.of("gwP", "subP")) {
            CloudCall.<DeviceBean>awaitData(callback -> plugin.getThingSmartDeviceInstance().queryDev(7, id, callback));
        }
        MqttPipeline pipeline = new MqttPipeline("subP");
        // targetDevId is the gateway, not the sub-device, and the pipeline's online state follows
        // the gateway's.
        assertEquals("gwP", pipeline.targetDevId);
        assertTrue(pipeline.isOnline());

        // An offline report for the gateway on MQTT protocol 1. Idling the main looper runs the
        // status update it posts, after which the sub-device's pipeline reports offline.
        MqttCloud.deliver("gwP", 1, new JSONObject().fluentPut("online", 0).fluentPut("devId", "gwP").fluentPut("meshId", "gwP"));
        ShadowLooper.idleMainLooper();
        assertFalse(pipeline.isOnline());
    }

    @Test
    public void openWindowGivesSetupCodeOfThePasscode() throws Exception {
        // The cloud record supplies vendor and product for the derived passcode. passcode.vendorId
        // is passed on to the open-window command.
        CloudApiServer.DEVICES.put(DEV, new JSONObject().fluentPut("devId", DEV).fluentPut("ownerId", "7")
                .fluentPut("vendorId", 0xFFF1).fluentPut("matterPid", 0x8001));
        IThingMatterMultipleFabricDevice.MultipleFabricPasscode passcode =
                CloudCall.await(l -> new MatterBusiness().getDerivationPasscode(DEV, true, l));
        JSONObject open = MatterCommandUtils.INSTANCE.getOpenParingWindowCommand(DEV, passcode, passcode.vendorId, fabricIndex);
        // A single channel of MQTT type, so publishCommand sends the open command over MQTT.
        List<DeviceRespBean.CommunicationModuleT> channels = new ArrayList<>();
        channels.add(new DeviceRespBean.CommunicationModuleT());
        channels.get(0).setType(CommunicationEnum.MQTT.getType());
        String reply = CloudCall.awaitData(callback -> new ThingMatterMultipleFabricDevice(DEV).publishCommand("matter_command", open, channels, callback));
        assertTrue(MatterCommandUtils.INSTANCE.parseCommand(reply).success);

        IThingMatterMultipleFabricDevice.SetupCodePayload codes = MatterCommandUtils.INSTANCE.generateSetupCodePayload(passcode);
        SetupPayload qr = SetupCodeParser.parseSetupCode(codes.qrCodeContent);
        SetupPayload manual = SetupCodeParser.parseSetupCode(codes.setupCode);
        assertEquals(passcode.passcode, qr.setupPinCode);
        assertEquals(passcode.discriminator, qr.discriminator.value);
        assertEquals(0x8001, qr.productId);
        assertEquals(passcode.passcode, manual.setupPinCode);
        // The manual code keeps only the discriminator's high bits: a discriminator of 0xF00 would
        // come back as 0xF.
        assertEquals(passcode.discriminator >> 8, manual.discriminator.value);
        // The device now takes that passcode and discriminator.
        assertEquals(passcode.passcode, device.setupPinCode);
        assertEquals(passcode.discriminator, device.discriminator);

        // Closing works once; a second close finds no open window.
        assertTrue(MatterCommandUtils.INSTANCE.parseCommand(send(MatterCommandUtils.INSTANCE.closePairWindowCommand())).success);
        // The first close succeeded, so no window is open and the second close reports failure.
        assertFalse(MatterCommandUtils.INSTANCE.parseCommand(send(MatterCommandUtils.INSTANCE.closePairWindowCommand())).success);
    }

    @Test
    public void replyReachesOnlyTheListenerOfItsSeqOnce() {
        List<String> heard = new ArrayList<>();
        IThingDataCallback<String> listener = new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                heard.add(JSON.parseObject(result).getJSONObject("data").getString("seq"));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                heard.add(errorCode);
            }
        };
        // Only seqA and seqL have listeners; a reply whose seq has no listener must go unheard.
        ThingMatterCommandMonitor.INSTANCE.registerCommandListener("seqA", listener);
        ThingMatterCommandMonitor.INSTANCE.registerCommandListener("seqL", listener);
        MqttCloud.deliver(DEV, 65, reply("seqB"));
        // Neither reply reaches the listener: seqB has no listener, and seqA arrives on protocol
        // 64 instead of 65.
        MqttCloud.deliver(DEV, 64, reply("seqA"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), heard);

        MqttCloud.deliver(DEV, 65, reply("seqA"));
        // A duplicate of seqA on protocol 65 is heard once, so the listener appears to be dropped
        // after its first reply.
        MqttCloud.deliver(DEV, 65, reply("seqA"));
        ShadowLooper.idleMainLooper();
        // The LAN stream reply the device sends on the local network is matched by the same seq.
        LanNetwork.join(new JSONObject().fluentPut("gwId", DEV).fluentPut("devId", DEV), (frameType, payload) -> new byte[0]);
        byte[] lan = reply("seqL").toJSONString().getBytes(StandardCharsets.UTF_8);
        LanNetwork.deliver(DEV, FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), lan);
        // The seqL stream frame is delivered twice but heard once, the same as on MQTT.
        LanNetwork.deliver(DEV, FrameTypeEnum.FRM_LAN_EXT_STREAM.getType(), lan);
        LanNetwork.leave(DEV);
        ShadowLooper.idleMainLooper();
        // The expected trace: seqB and the protocol 64 seqA are ignored, the first protocol 65
        // seqA and the first LAN seqL are heard, and both repeats are dropped.
        assertEquals(List.of("seqA", "seqL"), heard);
    }

    /**
     * A minimal successful matter_command reply that carries only the given seq.
     */
    private static JSONObject reply(String seq) {
        return new JSONObject().fluentPut("reqType", "matter_command")
                .fluentPut("data", new JSONObject().fluentPut("seq", seq).fluentPut("success", true));
    }
}
