/*
 * Both tests record every event, in order, in the shared heard list: the NsdServiceInfo the
 * service received, then a string for each listener callback or for destroy. The first test shows
 * that asInterface returns the stub itself, so the service is handed the caller's very object. The
 * second test wraps each stub in its Proxy, so each call is parcelled into a transaction and
 * arrives as a new copy.
 */
package com.calverex.sdk.matter.nsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** M16: a resolve service Stub reached locally and through Binder transactions, reporting to its listener. */
@RunWith(RobolectricTestRunner.class)
public class NsdResolveServiceTest {
    private final List<Object> heard = new ArrayList<>();

    /** Resolves the one service it knows (at port 5540); reports any other as failed. */
    private final INsdResolveService.Stub service = new INsdResolveService.Stub() {
        @Override
        public void resolve(NsdServiceInfo info, IResolveListener l) throws android.os.RemoteException {
            heard.add(info);
            // Name and type are joined, so info("known") matches as "known._matter._tcp".
            if ("known._matter._tcp".equals(info.getServiceName() + info.getServiceType())) {
                info.setPort(5540);
                l.onServiceResolved(info);
            } else {
                // NsdManager.FAILURE_INTERNAL_ERROR is 0, which gives the "other failed 0" entry
                // in the second test.
                l.onResolveFailed(info, NsdManager.FAILURE_INTERNAL_ERROR);
            }
        }

        @Override
        public void destroy() {
            heard.add("destroyed");
        }
    };

    private final IResolveListener.Stub listener = new IResolveListener.Stub() {
        @Override
        public void onResolveFailed(NsdServiceInfo info, int errorCode) {
            heard.add(info.getServiceName() + " failed " + errorCode);
        }

        @Override
        public void onServiceResolved(NsdServiceInfo info) {
            heard.add(info.getServiceName() + ":" + info.getPort());
        }
    };

    private static NsdServiceInfo info(String name) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        // The leading dot makes name plus type read as one full service name for the match in
        // resolve.
        info.setServiceType("._matter._tcp");
        return info;
    }

    @Test
    public void localCallGoesStraightToTheStub() throws Exception {
        INsdResolveService local = INsdResolveService.Stub.asInterface(service);
        assertSame(service, local);
        NsdServiceInfo known = info("known");
        local.resolve(known, IResolveListener.Stub.asInterface(listener));
        // assertSame shows the local path passed the caller's object through unchanged.
        assertSame(known, heard.get(0));
        assertEquals("known:5540", heard.get(1));
    }

    @Test
    public void transactionsCarryTheParcelledInfo() throws Exception {
        NsdServiceInfo other = info("other");
        // Proxy takes the stub as its binder, so resolve and destroy each go through a transaction
        // and are unparcelled on the stub's side.
        new INsdResolveService.Stub.Proxy(service).resolve(other, listener);
        new INsdResolveService.Stub.Proxy(service).destroy();
        // This info never had a port set, so it is parcelled with port 0 and heard as "known:0".
        new IResolveListener.Stub.Proxy(listener).onServiceResolved(info("known"));
        assertNotSame(other, heard.get(0));
        assertEquals("other", ((NsdServiceInfo) heard.get(0)).getServiceName());
        // Entries 1 to 3 follow call order: the failed resolve, the destroy, then the direct
        // listener call.
        assertEquals(List.of("other failed 0", "destroyed", "known:0"), heard.subList(1, 4));
    }
}
