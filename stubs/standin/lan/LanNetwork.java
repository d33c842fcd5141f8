// Stand-in for the local network between the app and the gateways on it: a gateway joins by
// announcing itself (the broadcast a real gateway sends: gwId, devId, version, proAbility), and the
// frames the app sends to a device id reach that gateway, whose answer comes back; a device that
// has not joined does not answer. A device on the network may also send the app a frame of its own.
package standin.lan;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LanNetwork {
    /** A gateway on the network: answers a frame (empty bytes: no answer), or refuses it with an IOException. */
    public interface Gateway {
        byte[] onFrame(int frameType, byte[] payload) throws IOException;
    }

    /** What a listening app hears: a gateway's announcement, and whether it came or left. */
    public interface Listener {
        void onAnnouncement(JSONObject announcement, boolean online);
    }

    /** What a listening app hears from a device that sends it a frame of its own. */
    public interface FrameListener {
        void onFrame(String devId, int frameType, byte[] payload);
    }

    private static final Map<String, Gateway> GATEWAYS = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> ANNOUNCEMENTS = new ConcurrentHashMap<>();
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<FrameListener> FRAME_LISTENERS = new CopyOnWriteArrayList<>();

    private LanNetwork() {
    }

    /** Listens for announcements; the gateways already on the network are heard at once. */
    public static void listen(Listener listener) {
        LISTENERS.add(listener);
        for (JSONObject announcement : ANNOUNCEMENTS.values()) {
            listener.onAnnouncement(announcement, true);
        }
    }

    public static void join(JSONObject announcement, Gateway gateway) {
        String devId = announcement.getString("devId");
        GATEWAYS.put(devId, gateway);
        ANNOUNCEMENTS.put(devId, announcement);
        for (Listener listener : LISTENERS) {
            listener.onAnnouncement(announcement, true);
        }
    }

    public static void leave(String devId) {
        GATEWAYS.remove(devId);
        JSONObject announcement = ANNOUNCEMENTS.remove(devId);
        for (Listener listener : LISTENERS) {
            if (announcement != null) {
                listener.onAnnouncement(announcement, false);
            }
        }
    }

    public static void listenFrames(FrameListener listener) {
        FRAME_LISTENERS.add(listener);
    }

    /**
     * A device-initiated frame: devId, on the network, sends the app a frame (a reply that comes
     * later, a report) that answers none of the app's frames; a device that has not joined is not heard.
     */
    public static void deliver(String devId, int frameType, byte[] payload) {
        if (devId != null && GATEWAYS.containsKey(devId)) {
            for (FrameListener listener : FRAME_LISTENERS) {
                listener.onFrame(devId, frameType, payload);
            }
        }
    }

    /** Sends a frame to devId and returns its answer. */
    public static byte[] send(String devId, int frameType, byte[] payload) throws IOException {
        Gateway gateway = devId == null ? null : GATEWAYS.get(devId);
        if (gateway == null) {
            throw new IOException("device " + devId + " is not on the local network");
        }
        // The answer is computed on the caller's thread and never times out.
        return gateway.onFrame(frameType, payload);
    }
}
