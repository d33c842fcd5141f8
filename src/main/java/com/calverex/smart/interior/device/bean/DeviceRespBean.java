/*
 * Mutable data holder. Every field is public and each getter only returns its field, so readers
 * may use either. The nested deviceTopo and communication objects stay null unless they are
 * filled, so check them before reading parentDevId or the channel list.
 */
package com.calverex.smart.interior.device.bean;

import java.util.List;

/**
 * A device as the cloud returns it.
 */
public class DeviceRespBean {
    public String devId;

    public String name;

    public String uuid;

    public String productId;

    public String localKey;

    public String lat;

    /**
     * lat and lon are kept as strings, so callers must parse them before any numeric use.
     */
    public String lon;

    /**
     * Node id of a sub-device behind its gateway.
     */
    public String nodeId;

    /**
     * matter and tripartiteMatter are separate flags, and each is false by default.
     */
    public boolean matter;

    public boolean tripartiteMatter;

    public boolean cloudOnline;

    public int accessType;

    public DeviceTopoMoudle deviceTopo;

    public CommunicationModule communication;

    public String getDevId() {
        return devId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getProductId() {
        return productId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public boolean isMatter() {
        return matter;
    }

    public boolean isTripartiteMatter() {
        return tripartiteMatter;
    }

    public boolean isCloudOnline() {
        return cloudOnline;
    }

    public int getAccessType() {
        return accessType;
    }

    public DeviceTopoMoudle getDeviceTopo() {
        return deviceTopo;
    }

    public CommunicationModule getCommunication() {
        return communication;
    }

    public static class DeviceTopoMoudle {
        public String parentDevId;

        public String getParentDevId() {
            return parentDevId;
        }
    }

    /**
     * How the device is reached: through communicationNode (a gateway, or the device itself) over
     * the listed channels.
     */
    public static class CommunicationModule {
        public String communicationNode;

        /**
         * Each entry has an int type; CommunicationEnum numbers LAN 1, MQTT 2 and THING_MATTER 3.
         */
        public List<CommunicationModuleT> communicationModules;

        public String getCommunicationNode() {
            return communicationNode;
        }
    }

    /**
     * Unlike the other nested types, its type field is private, so outside code sets it through
     * setType; it defaults to 0.
     */
    public static class CommunicationModuleT {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
