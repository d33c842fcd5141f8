// Stand-in for the cloud API server: a small local HTTP server that answers each API name the
// code uses, computing results from the request and its own state. One handler per API name in
// HANDLERS; an unknown API or bad input gets an error answer.
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import chip.devicecontroller.KeypairDelegate;
import chip.devicecontroller.MatterCertificates;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class CloudApiServer {
    /** The setting the app reads its cloud API base URL from. */
    public static final String URL_SETTING = "smart.cloud.api.url";

    /** A request: its posted fields and group id (0 when none). */
    public static final class Request {
        public final JSONObject postData;
        public final long gid;

        Request(JSONObject postData, long gid) {
            this.postData = postData;
            this.gid = gid;
        }

        /** A field that must be present and not empty. */
        public String need(String key) {
            String value = postData.getString(key);
            if (value == null || value.isEmpty()) {
                throw new ApiError("PARAM_ILLEGAL", "missing " + key);
            }
            return value;
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    public static final class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    /** Devices by id, in the JSON the app parses: devId, ownerId (home), nodeId, uuid, ... */
    public static final Map<String, JSONObject> DEVICES = new ConcurrentHashMap<>();
    /** Matter product info by "vid:pid". */
    public static final Map<String, JSONObject> PRODUCTS = new ConcurrentHashMap<>();
    /** PAA certificates by subject key id. */
    public static final Map<String, String> PAA_CERTS = new ConcurrentHashMap<>();
    /** Fabric of each home: fabricId, adminNodeId, nextNodeId. */
    public static final Map<Long, JSONObject> FABRICS = new ConcurrentHashMap<>();
    /** The root key pair of each fabric (by fabric id) that signs its certificates. */
    public static final Map<Long, KeypairDelegate> ROOTS = new ConcurrentHashMap<>();
    /** Thing devices the cloud knows by the uuid they advertise: productId, passcode. */
    public static final Map<String, JSONObject> THING_UUIDS = new ConcurrentHashMap<>();
    /** ACL subjects (node ids) reported per device. */
    public static final Map<String, List<Long>> ACL_SUBJECTS = new ConcurrentHashMap<>();

    private static final AtomicLong IDS = new AtomicLong(1000);
    private static HttpServer server;

    private CloudApiServer() {
    }

    /** Starts the server on a free local port once and points the setting at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", CloudApiServer::exchange);
            server.start();
        }
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api";
        System.setProperty(URL_SETTING, url);
        return url;
    }

    public static String newId(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    public static JSONObject device(String devId) {
        JSONObject device = devId == null ? null : DEVICES.get(devId);
        if (device == null) {
            throw new ApiError("DEVICE_NOT_EXIST", "no device " + devId);
        }
        return device;
    }

    /** Base64 of the SHA-256 of the parts: stands for keys and certificates made from the input. */
    public static String derive(Object... parts) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(JSON.toJSONString(parts).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject fabric(long gid) {
        if (gid == 0) {
            throw new ApiError("PARAM_ILLEGAL", "missing gid");
        }
        return FABRICS.computeIfAbsent(gid, id -> {
            JSONObject fabric = new JSONObject();
            fabric.put("fabricId", IDS.incrementAndGet());
            fabric.put("adminNodeId", 1L);
            fabric.put("nextNodeId", 2L);
            return fabric;
        });
    }

    /** A certificate of the fabric's root for the Base64 key: the RCAC for a null key. */
    static String certificate(String type, long fabricId, String subjectKey, long nodeId) {
        KeypairDelegate root = ROOTS.computeIfAbsent(fabricId, id -> MatterCertificates.newKeypairDelegate());
        try {
            byte[] rootKey = root.getPublicKey();
            byte[] key = subjectKey == null ? rootKey : Base64.getDecoder().decode(subjectKey);
            return Base64.getEncoder().encodeToString(MatterCertificates.issue(type, key, rootKey,
                    type.equals("ICAC") ? 0 : fabricId, nodeId, null, root));
        } catch (KeypairDelegate.KeypairException | IllegalArgumentException e) {
            throw new ApiError("PARAM_ILLEGAL", "bad key: " + e.getMessage());
        }
    }

    static synchronized long allocNode(long gid) {
        JSONObject fabric = fabric(gid);
        long nodeId = fabric.getLongValue("nextNodeId");
        fabric.put("nextNodeId", nodeId + 1);
        return nodeId;
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = JSON.parseObject(read(exchange.getRequestBody()));
            Handler handler = body == null ? null : HANDLERS.get(String.valueOf(body.getString("a")));
            if (handler == null) {
                throw new ApiError("API_NOT_FOUND", "unknown api " + (body == null ? null : body.getString("a")));
            }
            JSONObject postData = body.getJSONObject("postData");
            Object result = handler.handle(new Request(postData == null ? new JSONObject() : postData, body.getLongValue("gid")));
            answer.put("success", true);
            answer.put("result", result);
        } catch (ApiError e) {
            answer.put("success", false);
            answer.put("errorCode", e.code);
            answer.put("errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("success", false);
            answer.put("errorCode", "PARAM_ILLEGAL");
            answer.put("errorMsg", String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private static JSONObject product(Request r) {
        JSONObject product = PRODUCTS.get(r.need("vid") + ":" + r.need("pid"));
        if (product == null) {
            throw new ApiError("PRODUCT_NOT_EXIST", "no product " + r.need("vid") + ":" + r.need("pid"));
        }
        return product;
    }

    static {
        // device SDK
        HANDLERS.put("thing.m.device.get", r -> {
            JSONObject device = device(r.need("devId"));
            if (r.gid != 0 && !String.valueOf(r.gid).equals(device.getString("ownerId"))) {
                throw new ApiError("DEVICE_NOT_IN_HOME", "device not in home " + r.gid);
            }
            return device;
        });
        // devices that checked in with an activation token (ActivatorTimer)
        HANDLERS.put("thing.m.device.list.token", r -> {
            String token = r.need("token");
            List<String> devIds = new ArrayList<>();
            for (JSONObject device : DEVICES.values()) {
                if (token.equals(device.getString("token"))) {
                    devIds.add(device.getString("devId"));
                }
            }
            return devIds;
        });
        // smart cards (IntelligenceBusiness)
        HANDLERS.put("m.life.app.smart.smart.get.card.info", r -> {
            long homeId = Long.parseLong(r.need("homeId"));
            JSONObject weatherInfo = JSON.parseObject(r.need("weatherInfo"));
            if (weatherInfo.getLongValue("gid") != homeId) {
                throw new ApiError("PARAM_ILLEGAL", "weatherInfo is for another home");
            }
            List<JSONObject> cards = new ArrayList<>();
            for (String type : r.need("cardTypes").split(",")) {
                if (!type.equals("home") && !type.equals("smart")) {
                    throw new ApiError("PARAM_ILLEGAL", "unknown card type " + type);
                }
                JSONArray devIds = new JSONArray();
                for (JSONObject device : DEVICES.values()) {
                    if (String.valueOf(homeId).equals(device.getString("ownerId"))
                            && (type.equals("home") || device.getBooleanValue("cloudOnline"))) {
                        devIds.add(device.getString("devId"));
                    }
                }
                JSONObject card = new JSONObject();
                card.put("type", type);
                card.put("devIds", devIds);
                cards.add(card);
            }
            JSONObject weather = new JSONObject();
            weather.put("lat", weatherInfo.getString("lat"));
            weather.put("lon", weatherInfo.getString("lon"));
            weather.put("limit", weatherInfo.getIntValue("limit"));
            JSONObject result = new JSONObject();
            result.put("homeId", homeId);
            result.put("cards", cards);
            result.put("weather", weather);
            return result;
        });
        // Matter (MatterBusiness)
        HANDLERS.put("thing.m.matter.fabric.alloc", r -> {
            long gid = r.gid != 0 ? r.gid : Long.parseLong(r.need("elementId"));
            JSONObject result = new JSONObject();
            result.put("fabricId", fabric(gid).getLongValue("fabricId"));
            result.put("gid", gid);
            return result;
        });
        HANDLERS.put("thing.m.matter.icac.issue", r -> {
            JSONObject fabric = fabric(r.gid);
            JSONObject result = new JSONObject();
            result.put("fabricId", fabric.getLongValue("fabricId"));
            result.put("nodeId", fabric.getLongValue("adminNodeId"));
            result.put("gid", r.gid);
            result.put("rcac", certificate("RCAC", fabric.getLongValue("fabricId"), null, 0));
            result.put("icac", certificate("ICAC", fabric.getLongValue("fabricId"), r.need("pubKey"), 0));
            result.put("ipk", derive("ipk", fabric.getLongValue("fabricId")));
            result.put("isCurrent", true);
            return result;
        });
        HANDLERS.put("thing.m.matter.node.alloc", r -> {
            // a device bound in another home gets no node here; a device with no uuid (third-party) may
            String uuid = r.postData.getString("uuid");
            if (uuid != null && DEVICES.values().stream().anyMatch(d -> uuid.equals(d.getString("uuid"))
                    && !String.valueOf(r.gid).equals(d.getString("ownerId")))) {
                throw new ApiError("PERMISSION_DENIED", "device bound in another home");
            }
            JSONObject result = new JSONObject();
            result.put("nodeId", allocNode(r.gid));
            return result;
        });
        HANDLERS.put("m.thing.matter.third.device.active", r -> {
            String devId = newId("vdevo");
            r.need("productId");
            r.need("nodeId");
            JSONObject device = new JSONObject(r.postData);
            device.put("devId", devId);
            device.put("ownerId", String.valueOf(r.gid));
            device.put("fabricId", fabric(r.gid).getLongValue("fabricId"));
            device.put("matter", true);
            device.put("tripartiteMatter", true);
            device.put("cloudOnline", true);
            device.put("communication", new JSONObject().fluentPut("communicationNode", devId));
            DEVICES.put(devId, device);
            JSONObject result = new JSONObject();
            result.put("devId", devId);
            return result;
        });
        HANDLERS.put("thing.m.matter.noc.issue", r -> {
            // The app's chain on the device's fabric: a NOC for its key under the home's admin node id.
            JSONObject device = device(r.need("devId"));
            long fabricId = device.getLongValue("fabricId");
            long nodeId = fabric(device.getLongValue("ownerId")).getLongValue("adminNodeId");
            JSONObject result = new JSONObject();
            result.put("noc", certificate("NOC", fabricId, r.need("pubKey"), nodeId));
            result.put("rcac", certificate("RCAC", fabricId, null, 0));
            result.put("ipk", derive("ipk", fabricId));
            result.put("nodeId", nodeId);
            result.put("fabricId", fabricId);
            return result;
        });
        HANDLERS.put("thing.m.matter.device.node.batch.get", r -> {
            List<JSONObject> nodes = new ArrayList<>();
            for (Object devId : JSON.parseArray(r.need("devIds"))) {
                JSONObject device = DEVICES.get(String.valueOf(devId));
                if (device != null && device.getBooleanValue("matter")) {
                    JSONObject node = new JSONObject();
                    node.put("devId", devId);
                    node.put("nodeId", device.getLongValue("nodeId"));
                    node.put("fabricId", device.getLongValue("fabricId"));
                    // Whether the device has granted the home's fabric access (false until its ACL sync, when so recorded).
                    node.put("control", !Boolean.FALSE.equals(device.getBoolean("control")));
                    nodes.add(node);
                }
            }
            return nodes;
        });
        HANDLERS.put("thing.m.device.matter.acl.report", r -> {
            device(r.need("devId"));
            ACL_SUBJECTS.put(r.need("devId"), JSON.parseArray(r.need("subjects"), Long.class));
            return true;
        });
        HANDLERS.put("thing.m.device.matter.acl.sync", r -> {
            device(r.need("devId"));
            return ACL_SUBJECTS.getOrDefault(r.need("devId"), new ArrayList<>());
        });
        HANDLERS.put("thing.m.device.meta.save", r -> {
            device(r.need("devId")).put("metas", r.need("metas"));
            return true;
        });
        HANDLERS.put("thing.m.matter.device.noc.update", r -> {
            device(r.need("devId")).put("cloudKey", r.need("cloudKey"));
            return true;
        });
        HANDLERS.put("s.m.gw.location.update", r -> {
            JSONObject device = device(r.need("gwId"));
            device.put("lat", r.postData.getString("lat"));
            device.put("lon", r.postData.getString("lon"));
            return true;
        });
        HANDLERS.put("thing.m.matter.device.noc.upload.sign", r -> {
            JSONObject result = new JSONObject();
            result.put("cloudKey", derive("cloudKey", device(r.need("devId")).getString("devId")));
            result.put("sign", derive("sign", r.need("devId")));
            return result;
        });
        HANDLERS.put("m.thing.matter.product.info.get", CloudApiServer::product);
        HANDLERS.put("m.thing.matter.third.product.info.get", CloudApiServer::product);
        HANDLERS.put("m.thing.matter.paa.cert.get", r -> {
            String cert = PAA_CERTS.get(r.need("subjectKeyId"));
            if (cert == null) {
                throw new ApiError("CERT_NOT_EXIST", "no PAA for " + r.need("subjectKeyId"));
            }
            return cert;
        });
        HANDLERS.put("thing.m.matter.code.batch.get", r -> {
            List<JSONObject> infos = new ArrayList<>();
            for (Object code : JSON.parseArray(r.need("codes"))) {
                // a uuid, or the uuid info a device advertised (uuid, counter, encryptedStr)
                Object uuid = code instanceof JSONObject ? ((JSONObject) code).getString("uuid") : code;
                JSONObject thing = THING_UUIDS.get(String.valueOf(uuid));
                JSONObject info = new JSONObject();
                info.put("uuid", uuid);
                info.put("status", thing == null ? 1 : 0);
                info.put("passcode", thing == null ? null : thing.getString("passcode"));
                infos.add(info);
            }
            return infos;
        });
        HANDLERS.put("m.thing.matter.multi.fabric.check", r -> {
            // The cloud product id of the Thing device with this uuid; empty when there is none.
            JSONObject thing = THING_UUIDS.get(r.need("uuid"));
            return thing == null ? "" : thing.getString("productId");
        });
        HANDLERS.put("thing.m.matter.derivation.passcode.get", r -> {
            JSONObject device = device(r.need("devId"));
            if (r.postData.getBooleanValue("forceRefresh") || !device.containsKey("passcodeSeed")) {
                device.put("passcodeSeed", IDS.incrementAndGet());
            }
            int hash = derive(device.getString("devId"), device.getLongValue("passcodeSeed")).hashCode() & 0x7fffffff;
            JSONObject result = new JSONObject();
            result.put("passcode", 1 + hash % 99999997);
            result.put("discriminator", hash % 4096);
            result.put("iteration", 1000);
            result.put("duration", 300);
            result.put("vendorId", device.getIntValue("vendorId"));
            result.put("pid", device.getIntValue("matterPid"));
            return result;
        });
        Handler dpConfig = r -> {
            List<Object> productIds = r.postData.containsKey("productInfos")
                    ? JSON.parseArray(r.need("productInfos")).stream().map(p -> ((JSONObject) p).getString("productId")).collect(java.util.stream.Collectors.toList())
                    : java.util.Collections.singletonList(r.need("productId"));
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject product : PRODUCTS.values()) {
                if (productIds.contains(product.getString("productId")) && product.containsKey("dpConvertConfig")) {
                    files.add(product.getJSONObject("dpConvertConfig"));
                }
            }
            return files;
        };
        HANDLERS.put("m.thing.matter.dp.convert.config.batch.get", dpConfig);
        HANDLERS.put("thing.m.matter.dp.convert.config", dpConfig);
    }
}
