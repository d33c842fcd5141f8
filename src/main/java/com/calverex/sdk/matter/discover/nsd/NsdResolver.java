package com.calverex.sdk.matter.discover.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.calverex.sdk.matter.discover.NsdUDPResolver;
import com.calverex.sdk.matterlib.MdnsServiceCallback;
import com.calverex.sdk.matterlib.ResolveTaskBean;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves Matter services over mDNS with the platform's NSD service. A resolved service goes to
 * the callback's handleServiceResolve; a failed one to its onServiceResolved.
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

    public void resolve(String serviceName, String serviceType, long callbackHandle, long contextHandle, MdnsServiceCallback callback) {
        ResolveTaskBean task = new ResolveTaskBean(serviceName, serviceType, callbackHandle, contextHandle, callback);
        pending.put(serviceName, task);
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType(serviceType);
        Context c = context != null ? context : ThingBaseSdk.getApplication();
        ((NsdManager) c.getSystemService(Context.NSD_SERVICE)).resolveService(serviceInfo, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                if (pending.remove(serviceName, task)) {
                    callback.onServiceResolved(serviceName, serviceType);
                }
            }

            @Override
            public void onServiceResolved(NsdServiceInfo info) {
                if (pending.remove(serviceName, task)) {
                    String address = info.getHost() == null ? null : info.getHost().getHostAddress();
                    if (address != null) {
                        NsdUDPResolver.INSTANCE.resolved.put(serviceName, address);
                    }
                    callback.handleServiceResolve(serviceName, serviceType, null, address, info.getPort(), info.getAttributes(),
                            task.callbackHandle, task.contextHandle);
                }
            }
        });
    }

    /** Forgets the resolves in flight: their answers are dropped. */
    public void reset() {
        pending.clear();
    }

    public void clear() {
        pending.clear();
    }
}
