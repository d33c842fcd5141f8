/*
 * Defines the Binder callback interface through which a resolve request reports back, either as a
 * failure with an error code or as a resolved NsdServiceInfo. The result-sending side uses Proxy,
 * which parcels each callback and sends it by transact. The listening side extends Stub, whose
 * onTransact unpacks the parcel and calls the abstract method. Its structure mirrors
 * INsdResolveService: the same token check, the same null-flag encoding for NsdServiceInfo, and
 * the same once-only static default used when transact returns false.
 */
package com.calverex.sdk.matter.nsd;

import android.net.nsd.NsdServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResolveListener extends IInterface {

    public abstract static class Stub extends Binder implements IResolveListener {
        /**
         * Codes shared by Proxy and Stub.onTransact. The number of each callback must match on
         * both sides.
         */
        static final int TRANSACTION_onResolveFailed = 1;
        static final int TRANSACTION_onServiceResolved = 2;

        /**
         * Used as the interface token and as the key for queryLocalInterface, so sender and
         * receiver must agree on it.
         */
        final private static String DESCRIPTOR = "com.calverex.sdk.matter.nsd.IResolveListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a local listener is returned directly, and any other binder is
         * wrapped in a Proxy.
         */
        public static IResolveListener asInterface(IBinder obj) {
            if (null == obj) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((null != iin) && (iin instanceof IResolveListener)) {
                return (IResolveListener) iin;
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
                case TRANSACTION_onResolveFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    NsdServiceInfo info;
                    if (data.readInt() != 0) {
                        info = NsdServiceInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }

                    // The error code follows the info in the parcel, so it can be read only after
                    // the info or its null flag has been consumed.
                    int errorCode = data.readInt();
                    onResolveFailed(info, errorCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onServiceResolved: {
                    data.enforceInterface(DESCRIPTOR);
                    NsdServiceInfo info;
                    if (data.readInt() != 0) {
                        info = NsdServiceInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    onServiceResolved(info);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Stores the fallback listener once. A second call throws even if the argument is null. A
         * null argument on the first call returns false.
         */
        public static boolean setDefaultImpl(IResolveListener impl) {
            if (null != Stub.Proxy.sDefaultImpl) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (null != impl) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IResolveListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy implements IResolveListener {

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
            public void onResolveFailed(NsdServiceInfo info, int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != info) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(errorCode);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResolveFailed, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResolveFailed(info, errorCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onServiceResolved(NsdServiceInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (null != info) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onServiceResolved, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onServiceResolved(info);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Set once in the constructor and used for every transact.
             */
            private IBinder mRemote;
            /**
             * Static and shared by all Proxy instances of this listener.
             */
            public static IResolveListener sDefaultImpl;
        }

    }

    void onResolveFailed(NsdServiceInfo info, int errorCode) throws RemoteException;

    void onServiceResolved(NsdServiceInfo info) throws RemoteException;

    /**
     * A listener that ignores both callbacks and has no binder.
     */
    class Default implements IResolveListener {

        @Override
        public void onResolveFailed(NsdServiceInfo info, int errorCode) throws RemoteException {

        }

        @Override
        public void onServiceResolved(NsdServiceInfo info) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
