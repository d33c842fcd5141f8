package com.calverex.smart.statapi;

import com.calverex.smart.api.service.MicroService;

import java.util.Map;

/**
 * Analytics: events with their arguments, and channels.
 */
public abstract class StatService extends MicroService {

    /**
     * eventId names the event; args may carry any value per key.
     */
    public abstract void sendStatEvent(String eventId, Map<String, Object> args);

    public abstract void setChannel(String channel);
}
