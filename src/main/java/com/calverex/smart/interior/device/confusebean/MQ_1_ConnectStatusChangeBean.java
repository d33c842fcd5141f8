package com.calverex.smart.interior.device.confusebean;

/**
 * MQTT protocol 1: a device's connection status changed. a() is the status (1 online, 0
 * offline), b() the device id, c() the mesh (gateway) id of a sub-device.
 */
public class MQ_1_ConnectStatusChangeBean {
    /**
     * ThingGwSubDevActivator treats only status 1 as online and ignores other values.
     */
    private final int status;

    private final String devId;

    private final String meshId;

    /**
     * All fields are final, so a status change needs a new bean.
     */
    public MQ_1_ConnectStatusChangeBean(int status, String devId, String meshId) {
        this.status = status;
        this.devId = devId;
        this.meshId = meshId;
    }

    public int a() {
        return status;
    }

    public String b() {
        return devId;
    }

    public String c() {
        return meshId;
    }
}
