// Stand-in for the MQTT cloud and the devices and gateways behind it: apps connect and publish
// messages to a device id; each message is routed to the simulated gateway registered for that
// device, and what gateways send back is delivered to the connected apps.
package standin.mqtt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MqttCloud {
    /** A connected app: receives (device id, message JSON) from the cloud. */
    public interface Client {
        void onMessage(String devId, String message);
    }

    /** A simulated gateway or device: gets each message published to it. */
    public interface Gateway {
        void onMessage(String devId, int protocol, JSONObject data);
    }

    private static final Map<String, Client> CLIENTS = new ConcurrentHashMap<>();
    private static final Map<String, Gateway> GATEWAYS = new ConcurrentHashMap<>();

    private MqttCloud() {
    }

    /** A client id connects once; a new connection under the same id replaces the old one. */
    public static void connect(String clientId, Client client) {
        CLIENTS.put(clientId, client);
    }

    /** Routes devId's messages to gateway; a sub-device may be routed to its gateway's simulation. */
    public static void registerGateway(String devId, Gateway gateway) {
        GATEWAYS.put(devId, gateway);
    }

    public static void unregisterGateway(String devId) {
        GATEWAYS.remove(devId);
    }

    /**
     * Publishes message ({"protocol", "t", "data"}) to devId. Returns null when a simulated device
     * took it, else why not.
     */
    public static String publish(String devId, String message) {
        Gateway gateway = devId == null ? null : GATEWAYS.get(devId);
        if (gateway == null) {
            return "device " + devId + " is not online";
        }
        JSONObject json = JSON.parseObject(message);
        // The gateway handles the message on the publishing thread before publish returns, unlike
        // an MQTT broker, which delivers asynchronously.
        gateway.onMessage(devId, json.getIntValue("protocol"), json.getJSONObject("data"));
        return null;
    }

    /** A device or gateway sends data under protocol to every connected app. */
    public static void deliver(String devId, int protocol, JSONObject data) {
        JSONObject message = new JSONObject();
        message.put("protocol", protocol);
        message.put("t", System.currentTimeMillis() / 1000);
        message.put("data", data);
        // Every connected app gets every device's message, unlike an MQTT broker, which delivers
        // only to clients subscribed to the topic.
        for (Client client : CLIENTS.values()) {
            client.onMessage(devId, message.toJSONString());
        }
    }
}
