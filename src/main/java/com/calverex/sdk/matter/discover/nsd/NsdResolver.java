package com.calverex.sdk.matter.discover.nsd;

import android.content.Context;

import com.calverex.sdk.matterlib.MdnsServiceCallback;
import com.calverex.sdk.matterlib.ResolveTaskBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves Matter services over mDNS with the platform's NSD service.
 */
public class NsdResolver {
    private static final NsdResolver INSTANCE = new NsdResolver();

    private Context context;
    private final Map<String, ResolveTaskBean> pending = new ConcurrentHashMap<>();

    public static NsdResolver getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void resolve(String serviceName, String serviceType, long callbackHandle, long contextHandle, MdnsServiceCallback callback) {
        pending.put(serviceName, new ResolveTaskBean(serviceName, serviceType, callbackHandle, contextHandle, callback));
    }

    public Map<String, ResolveTaskBean> getPending() {
        return pending;
    }

    public void reset() {
        pending.clear();
    }

    public void clear() {
        pending.clear();
    }
}
