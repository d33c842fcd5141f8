// Stand-in for a Matter device or gateway behind the MQTT cloud: it answers the Matter commands the
// app publishes under protocol 64 (read_attributes, open_commissioning_window, remove_fabric,
// revoke_commissioning) from its simulated device's state, as seen through its own fabric
// (fabricIndex) on that device, with a protocol-65 reply that carries the command's seq.
package standin.mqtt;

import android.os.Handler;
import android.os.Looper;

import chip.devicecontroller.ChipStructs;
import chip.devicecontroller.MatterCertificates;
import chip.devicecontroller.SimulatedDevice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.bouncycastle.util.encoders.Hex;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class SimulatedMatterGateway implements MqttCloud.Gateway {
    /** Interaction model status codes of failed commands and reads. */
    public static final int UNSUPPORTED_COMMAND = 0x81, INVALID_COMMAND = 0x85, UNSUPPORTED_ATTRIBUTE = 0x86,
            NOT_FOUND = 0x8B, BUSY = 0x9C;
    private static final long COMMISSIONING = 0x3C;

    public final SimulatedDevice device;
    public final int fabricIndex;

    public SimulatedMatterGateway(SimulatedDevice device, int fabricIndex) {
        this.device = device;
        this.fabricIndex = fabricIndex;
    }

    @Override
    public void onMessage(String devId, int protocol, JSONObject message) {
        if (protocol != 64) {
            return;
        }
        JSONObject command = message.getJSONObject("data");
        JSONObject data = new JSONObject();
        data.put("seq", command.getString("seq"));
        data.put("command", command.getString("command"));
        int code = answer(command, data);
        data.put("success", code == 0);
        if (code != 0) {
            data.put("code", code);
        }
        JSONObject reply = new JSONObject();
        reply.put("reqType", String.valueOf(message.getString("reqType")).replace("_req", "_rsp"));
        reply.put("data", data);
        // The reply travels back over the network: it arrives after the publish has returned.
        new Handler(Looper.getMainLooper()).post(() -> MqttCloud.deliver(devId, 65, reply));
    }

    /** Carries out the command on the device; 0 or the failure's status code. */
    private int answer(JSONObject command, JSONObject data) {
        switch (String.valueOf(command.getString("command"))) {
            case "read_attributes":
                JSONArray attributes = new JSONArray();
                for (Object path : command.getJSONArray("attributes")) {
                    attributes.add(read((JSONObject) path));
                }
                data.put("attributes", attributes);
                return 0;
            case "open_commissioning_window":
                // The device keeps only the verifier: it must be the one of the passcode, salt and iterations.
                String verifier = command.getString("pakePasscodeVerifier");
                byte[] expected = MatterCertificates.paseVerifier(command.getLongValue("passcode"), command.getLongValue("iterations"),
                        Hex.decode(command.getString("salt")));
                if (verifier == null || !Arrays.equals(Hex.decode(verifier), expected)) {
                    return INVALID_COMMAND;
                }
                if (windowStatus() != 0) {
                    return BUSY;
                }
                // Discriminator, iterations and salt are taken without the range checks a Matter
                // device applies (a discriminator up to 4095, 1000 to 100000 iterations, a 16 to
                // 32 byte salt), and no commissioning timeout is read, so the window stays open
                // until revoked, whereas a Matter device closes it when its timeout runs out.
                device.discriminator = command.getIntValue("discriminator");
                device.setupPinCode = command.getLongValue("passcode");
                device.set(0, COMMISSIONING, 0, 1);
                return 0;
            case "revoke_commissioning":
                if (windowStatus() == 0) {
                    return NOT_FOUND;
                }
                device.set(0, COMMISSIONING, 0, 0);
                return 0;
            case "remove_fabric":
                return device.removeFabric(command.getIntValue("fabricIndex")) ? 0 : NOT_FOUND;
            default:
                return UNSUPPORTED_COMMAND;
        }
    }

    private int windowStatus() {
        Object status = device.get(0, COMMISSIONING, 0, fabricIndex, true);
        return status == null ? 0 : (Integer) status;
    }

    /** One attribute of a read: its payload, or the code of why it can't be read. */
    private JSONObject read(JSONObject path) {
        JSONObject attribute = new JSONObject();
        attribute.put("endpointId", path.getLongValue("endpointId"));
        attribute.put("clusterId", path.getLongValue("clusterId"));
        attribute.put("attributeId", path.getLongValue("attributeId"));
        Object value = device.get(path.getIntValue("endpointId"), path.getLongValue("clusterId"), path.getLongValue("attributeId"),
                fabricIndex, !Boolean.FALSE.equals(path.getBoolean("fabricFiltered")));
        if (value == null) {
            attribute.put("code", UNSUPPORTED_ATTRIBUTE);
        } else if (value instanceof List && path.getLongValue("clusterId") == SimulatedDevice.OPERATIONAL_CREDENTIALS) {
            // Fabric descriptors go by their field tags.
            JSONArray fabrics = new JSONArray();
            for (Object item : (List<?>) value) {
                ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct fabric =
                        (ChipStructs.OperationalCredentialsClusterFabricDescriptorStruct) item;
                fabrics.add(new JSONObject().fluentPut("1", Base64.getEncoder().encodeToString(fabric.rootPublicKey))
                        .fluentPut("2", fabric.vendorID).fluentPut("3", fabric.fabricID).fluentPut("4", fabric.nodeID)
                        .fluentPut("5", fabric.label).fluentPut("254", fabric.fabricIndex));
            }
            attribute.put("payload", fabrics);
        } else {
            attribute.put("payload", value);
        }
        return attribute;
    }
}
