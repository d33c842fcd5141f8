/*
 * Defines a Binder interface that hands an NsdServiceInfo and an IResolveListener to another
 * process, plus a destroy call. On the calling side, Proxy writes each call into a Parcel and
 * sends it with transact. On the receiving side, Stub.onTransact reads the fields back in the same
 * order and calls the abstract resolve or destroy. If transact returns false, a process-wide
 * default implementation set through setDefaultImpl takes the call instead. Default is a no-op
 * implementation whose asBinder returns null.
 */
package com.calverex.sdk.matter.nsd;

import android.net.nsd.NsdServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INsdResolveService extends IInterface {

    public abstract static class Stub extends Binder implements INsdResolveService {
        /**
         * These codes are the wire contract between Proxy and Stub.onTransact, so both sides must
         * use the same value for each method.
         */
        static final int TRANSACTION_resolve = 1;
        static final int TRANSACTION_destroy = 2;

        /**
         * Proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface. asInterface also uses it to find a local object, so all three must
         * share the same value.
         */
        final private static String DESCRIPTOR = "com.calverex.sdk.matter.nsd.INsdResolveService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process returns the Stub object itself,
         * so calls skip parceling. Any other binder is wrapped in a new Proxy.
         */
        public static INsdResolveService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof INsdResolveService) {
                return ((INsdResolveService) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_resolve: {
                    data.enforceInterface(DESCRIPTOR);
                    NsdServiceInfo info = null;
                    // A leading int of 0 marks a null info, so nothing more is read for it. Any
                    // other value means an NsdServiceInfo follows.
                    if (0 != data.readInt()) {
                        info = NsdServiceInfo.CREATOR.createFromParcel(data);
                    }
                    // The listener comes across as a raw binder and is wrapped here. It may be a
                    // Proxy to the caller's listener or, in the same process, the listener object
                    // itself.
                    IResolveListener listener = IResolveListener.Stub.asInterface(data.readStrongBinder());
                    resolve(info, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    destroy();
                    reply.writeNoException();
                    return true;
                }
                // Unknown codes fall back to Binder's own handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * This can succeed only once per process. Once a default is stored, any further call
         * throws, even with null. A null argument before that returns false and stores nothing.
         */
        public static boolean setDefaultImpl(INsdResolveService impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static INsdResolveService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy implements INsdResolveService {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void resolve(NsdServiceInfo info, IResolveListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_resolve, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().resolve(info, listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_destroy, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().destroy();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by all Proxy instances and read only when transact returns false.
             */
            public static INsdResolveService sDefaultImpl;
        }
    }

    void resolve(NsdServiceInfo info, IResolveListener listener) throws RemoteException;

    void destroy() throws RemoteException;

    /**
     * Every method does nothing. asBinder returns null, so this is not tied to any Binder object.
     */
    class Default implements INsdResolveService {

        @Override
        public void resolve(NsdServiceInfo info, IResolveListener listener) throws RemoteException {

        }

        @Override
        public void destroy() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
