// Stand-in for what the home's Matter devices and gateways do on their own after commissioning:
// a Wi-Fi device that joined the network checks in with the cloud with the activation token written
// to it, and a gateway (Thread border router) is a device in the cloud stand-in that announces
// itself on the local network (LanNetwork) and answers over the LAN and the MQTT cloud: its Thread
// dataset, the network params of a Thread device it then adds as its sub-device (activated in the
// cloud and reported online over MQTT a few seconds later), and other commands. It keeps every
// command it gets in `received`.
package standin.device;

import android.os.Handler;
import android.os.Looper;

import chip.devicecontroller.NetworkCredentials;
import chip.devicecontroller.SimulatedDevice;
import chip.devicecontroller.ChipStructs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudApiServer;
import standin.lan.LanNetwork;
import standin.mqtt.MqttCloud;

public final class SimulatedFirmware {
    /** The Thing cluster of a device and its token and uuid attributes. */
    public static final long THING_CLUSTER = 0x125DFC00L, TOKEN_ATTRIBUTE = 0x125D0001L, UUID_ATTRIBUTE = 0x125D0006L;
    /** How long a Thread device takes to join and be reported online after the gateway got its params. */
    public static final long JOIN_MILLIS = 3000;

    private SimulatedFirmware() {
    }

    /**
     * A device on Wi-Fi checks in with the token the app wrote to it ({"t": token, "n": node id hex});
     * the cloud records it in the home. Returns its device id, or null when it has no Wi-Fi or token.
     */
    public static String checkIn(SimulatedDevice device, long homeId, String productId) {
        Object written = device.get(0, THING_CLUSTER, TOKEN_ATTRIBUTE, 0, false);
        NetworkCredentials network = device.networkCredentials;
        if (!(written instanceof String) || network == null || network.getWiFiCredentials() == null) {
            return null;
        }
        JSONObject token = JSON.parseObject((String) written);
        JSONObject record = record(device, homeId, productId, Long.parseLong(token.getString("n"), 16));
        record.put("token", token.getString("t"));
        return record.getString("devId");
    }

    private static JSONObject record(SimulatedDevice device, long homeId, String productId, long nodeId) {
        JSONObject record = new JSONObject();
        record.put("devId", CloudApiServer.newId("dev"));
        record.put("ownerId", String.valueOf(homeId));
        record.put("productId", productId);
        record.put("uuid", device.get(0, THING_CLUSTER, UUID_ATTRIBUTE, 0, false));
        record.put("nodeId", nodeId);
        for (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabric : device.fabrics) {
            if (fabric.nodeID == nodeId) {
                record.put("fabricId", fabric.fabricID);
            }
        }
        record.put("matter", true);
        record.put("cloudOnline", true);
        // Reached through itself; a gateway's sub-device is reached through its gateway.
        record.put("communication", new JSONObject().fluentPut("communicationNode", record.getString("devId")));
        CloudApiServer.DEVICES.put(record.getString("devId"), record);
        return record;
    }

    /** A gateway of a home, on the LAN and behind MQTT, with its Thread network. */
    public static class Gateway implements LanNetwork.Gateway, MqttCloud.Gateway {
        public final String devId;
        public final JSONObject record = new JSONObject();
        public final String dataset;
        public final List<JSONObject> received = new CopyOnWriteArrayList<>();

        public Gateway(long homeId, long fabricId, long nodeId, String dataset, String extendedPanId) {
            this.devId = CloudApiServer.newId("gw");
            this.dataset = dataset;
            record.put("devId", devId);
            record.put("ownerId", String.valueOf(homeId));
            record.put("productId", "gwProduct");
            record.put("localKey", CloudApiServer.derive("localKey", devId).substring(0, 16));
            record.put("nodeId", nodeId);
            record.put("fabricId", fabricId);
            record.put("extendedPanId", extendedPanId);
            record.put("matter", true);
            record.put("protocolAttribute", 1);
            record.put("cloudOnline", true);
            record.put("communication", new JSONObject().fluentPut("communicationNode", devId));
            CloudApiServer.DEVICES.put(devId, record);
            MqttCloud.registerGateway(devId, this);
            JSONObject announcement = new JSONObject();
            announcement.put("gwId", devId);
            announcement.put("devId", devId);
            announcement.put("version", "3.5");
            announcement.put("proAbility", 1);
            LanNetwork.join(announcement, this);
        }

        @Override
        public byte[] onFrame(int frameType, byte[] payload) {
            JSONObject answer = handle(JSON.parseObject(new String(payload, StandardCharsets.UTF_8)));
            return answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        }

        /** A command ({"reqType", "data"}) over MQTT: answered over MQTT under protocol 65 with its seq. */
        @Override
        public void onMessage(String to, int protocol, JSONObject message) {
            JSONObject answer = handle(message);
            answer.put("seq", message.getJSONObject("data").getString("seq"));
            JSONObject reply = new JSONObject();
            reply.put("reqType", message.getString("reqType"));
            reply.put("data", answer);
            new Handler(Looper.getMainLooper()).post(() -> MqttCloud.deliver(devId, 65, reply));
        }

        private JSONObject handle(JSONObject request) {
            received.add(request);
            JSONObject answer = new JSONObject();
            JSONObject data = request.getJSONObject("data");
            if ("thread_dataset_req".equals(request.getString("reqType"))) {
                answer.put("devId", devId);
                answer.put("fabricId", record.getString("fabricId"));
                answer.put("extendedPanId", record.getString("extendedPanId"));
                answer.put("dataSet", dataset);
            } else if ("thread_network_params_req".equals(request.getString("reqType"))) {
                answer.put("uuid", addSubDevice(Long.parseUnsignedLong(data.getString("nodeId"), 16)));
            }
            return answer;
        }

        /** The Thread device on this network commissioned as nodeId joins: activated in the cloud, then reported online. */
        private String addSubDevice(long nodeId) {
            // A device joins only when its Thread dataset matches this gateway's byte for byte; no
            // radio, range or join failure is simulated.
            for (SimulatedDevice device : SimulatedDevice.DEVICES) {
                NetworkCredentials network = device.networkCredentials;
                if (network == null || network.getThreadCredentials() == null
                        || !Arrays.equals(network.getThreadCredentials().operationalDataset, Hex.decode(dataset))) {
                    continue;
                }
                for (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabric : device.fabrics) {
                    if (fabric.nodeID == nodeId) {
                        JSONObject sub = record(device, Long.parseLong(record.getString("ownerId")), "threadProduct", nodeId);
                        sub.put("communication", new JSONObject().fluentPut("communicationNode", devId));
                        sub.put("deviceTopo", new JSONObject().fluentPut("parentDevId", devId));
                        JSONObject online = new JSONObject().fluentPut("online", 1).fluentPut("devId", sub.getString("devId")).fluentPut("meshId", devId);
                        // The online report always follows after a fixed JOIN_MILLIS, whatever the
                        // device does in between.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> MqttCloud.deliver(devId, 1, online), JOIN_MILLIS);
                        return sub.getString("uuid");
                    }
                }
            }
            return null;
        }
    }
}
