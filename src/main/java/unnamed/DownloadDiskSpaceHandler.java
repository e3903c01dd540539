/*
 * Binder interface for a disk space check that takes two longs and a callback. On the service
 * side, Stub accepts transaction code 1: it reads the two longs and the callback binder, calls
 * checkDiskSpace, and writes the boolean back as an int. On the caller side, Proxy writes the same
 * fields in the same order and reads the result back. asInterface returns the local object for a
 * same-process binder and otherwise wraps the binder in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface DownloadDiskSpaceHandler extends IInterface {
    public abstract boolean checkDiskSpace(long first, long second, DiskSpaceCallback callback) throws RemoteException;

    public abstract static class Stub extends Binder implements DownloadDiskSpaceHandler {
        public Stub() {
            attachInterface(this, "com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
        }

        public static DownloadDiskSpaceHandler getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static DownloadDiskSpaceHandler asInterface(IBinder binder) {
            if (binder == null)
                return null;
            // queryLocalInterface yields the object attached in the Stub constructor only for a
            // same-process binder; a remote binder is wrapped instead.
            IInterface iInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
            if (iInterface != null && iInterface instanceof DownloadDiskSpaceHandler)
                return (DownloadDiskSpaceHandler) iInterface;
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // The other handled code replies with the interface descriptor; every remaining
                // code goes to Binder's default handling.
                if (code != 1598968902)
                    return super.onTransact(code, data, reply, flags);
                reply.writeString("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                return true;
            }
            // The read order must match the Proxy's write order: token, first long, second long,
            // callback binder.
            data.enforceInterface("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
            long first = data.readLong();
            long second = data.readLong();
            boolean result = checkDiskSpace(first, second, DiskSpaceCallback.Stub.asInterface(data.readStrongBinder()));
            // writeNoException must come before the result, so that the proxy's readException
            // passes before its readInt.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements DownloadDiskSpaceHandler {
            /**
             * Static fallback returned by Stub.getDefaultImpl; it stays null unless assigned.
             */
            public static DownloadDiskSpaceHandler defaultImpl;

            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public boolean checkDiskSpace(long first, long second, DiskSpaceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceAidlHandler");
                    data.writeLong(first);
                    data.writeLong(second);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Falls back only when transact reports failure and a default implementation
                    // is set. Otherwise the reply is read, and readException rethrows any
                    // exception the remote side wrote.
                    if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkDiskSpace(first, second, callback);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels are recycled on every exit path, including the fallback return
                    // and any thrown exception.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
