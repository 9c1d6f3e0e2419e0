package com.tencent.wns.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteCallback extends IInterface {
    void onRemoteCallback(Bundle bundle) throws RemoteException;

    /**
     * Hand-written binder stub; the descriptor string must match on both sides of the IPC.
     */
    abstract class Stub extends Binder implements IRemoteCallback {
        public Stub() {
            attachInterface(this, "com.tencent.wns.ipc.IRemoteCallback");
        }

        /**
         * Returns the local object for in-process binders, otherwise wraps the remote binder in a
         * Proxy.
         */
        public static IRemoteCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.tencent.wns.ipc.IRemoteCallback");
            if ((iInterface != null) && (iInterface instanceof IRemoteCallback)) {
                return (IRemoteCallback) iInterface;
            } else {
                return new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.wns.ipc.IRemoteCallback");
                    return true;

                // Transaction 1 carries a nullable Bundle: an int flag of 0 means null, non-zero
                // means a parcelled Bundle follows.
                case 1:
                    data.enforceInterface("com.tencent.wns.ipc.IRemoteCallback");

                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }

                    onRemoteCallback(bundle);

                    reply.writeNoException();
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * The write order (token, flag, bundle) must mirror the reads in onTransact. Both
             * parcels are recycled even when transact or readException throws.
             */
            public void onRemoteCallback(Bundle bundle) throws RemoteException {
                Parcel p = Parcel.obtain();
                Parcel rP = Parcel.obtain();

                try {
                    p.writeInterfaceToken("com.tencent.wns.ipc.IRemoteCallback");

                    if (bundle != null) {
                        p.writeInt(1);
                        bundle.writeToParcel(p, 0);
                    } else {
                        p.writeInt(0);
                    }

                    // Synchronous call; flags 0 waits for the reply so remote exceptions are
                    // rethrown by readException.
                    this.mRemote.transact(1, p, rP, 0);
                    rP.readException();
                } finally {
                    rP.recycle();
                    p.recycle();
                }
            }
        }
    }
}
