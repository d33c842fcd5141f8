/*
 * Resolves one mDNS service name and type to a host and port through Android's NsdManager. The
 * result goes back to the matter library callback together with the callback and context handles
 * it was given. A resolution that yields a host also records that host address in NsdUDPResolver's
 * shared map under the service name. pending tracks requests in flight by service name; each path
 * that ends a request removes its entry.
 */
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
 * Resolves Matter services over mDNS with the platform's NSD service.
 */
public class NsdResolver {
    private static final NsdResolver INSTANCE = new NsdResolver();

    /**
     * Set by start; while it is null, resolve falls back to the application context from
     * ThingBaseSdk.
     */
    private Context context;
    /**
     * Keyed by service name, so a second resolve for the same name replaces the earlier entry.
     */
    private final Map<String, ResolveTaskBean> pending = new ConcurrentHashMap<>();

    public static NsdResolver getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        this.context = context;
    }

    /**
     * Resolves the service with the platform's NSD service (of the started context, else the
     * application's); the result goes to callback.handleServiceResolve, a failure to
     * callback.onServiceResolved.
     */
    public void resolve(String serviceName, String serviceType, long callbackHandle, long contextHandle, MdnsServiceCallback callback) {
        pending.put(serviceName, new ResolveTaskBean(serviceName, serviceType, callbackHandle, contextHandle, callback));
        Context c = context != null ? context : ThingBaseSdk.getApplication();
        NsdManager nsdManager = c == null ? null : (NsdManager) c.getSystemService(Context.NSD_SERVICE);
        // With no context or no NSD service, the request fails at once on the caller's thread
        // through the same callback a failed resolve uses.
        if (nsdManager == null) {
            pending.remove(serviceName);
            callback.onServiceResolved(serviceName, serviceType);
            return;
        }
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(serviceName);
        info.setServiceType(serviceType);
        nsdManager.resolveService(info, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                pending.remove(serviceName);
                callback.onServiceResolved(serviceName, serviceType);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                pending.remove(serviceName);
                // getHost can be null; the address is then passed on as null and nothing is added
                // to the shared map.
                String address = serviceInfo.getHost() == null ? null : serviceInfo.getHost().getHostAddress();
                if (address != null) {
                    NsdUDPResolver.INSTANCE.resolved.put(serviceName, address);
                }
                // The same address fills both address arguments; the attributes are the TXT record
                // map of the resolved service.
                callback.handleServiceResolve(serviceName, serviceType, address, address, serviceInfo.getPort(),
                        serviceInfo.getAttributes(), callbackHandle, contextHandle);
            }
        });
    }

    /**
     * reset and clear do the same thing: they forget the in-flight entries, but a resolve already
     * handed to NsdManager still reports to its listener.
     */
    public void reset() {
        pending.clear();
    }

    public void clear() {
        pending.clear();
    }
}
