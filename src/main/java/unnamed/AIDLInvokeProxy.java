/*
 * Client-side binder proxy for a push-service interface: sendBuffer packs an optional DataBuffer
 * and a callback binder into a parcel and sends them as a one-way transaction. If that transaction
 * is not delivered, it hands the same arguments to AIDLManager's default implementation.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class AIDLInvokeProxy implements IAIDLInvoke {
    public static IAIDLInvoke defaultImpl;
    public IBinder remote;

    public AIDLInvokeProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void sendBuffer(DataBuffer dataBuffer, IAIDLCallback iAIDLCallback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("cn.asus.push.IAIDLInvoke");
            if (dataBuffer != null) {
                // The leading int is a presence marker: 1 is followed by the buffer's own parcel
                // data, and 0 is written alone for a null buffer.
                obtain.writeInt(1);
                dataBuffer.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            obtain.writeStrongBinder(iAIDLCallback != null ? iAIDLCallback.asBinder() : null);
            // Flag 1 marks the call as one-way, so no reply parcel is passed. The fallback runs
            // only when transact returns false and a default implementation is set.
            if (this.remote.transact(2, obtain, null, 1) || AIDLManager.getDefaultImpl() == null) {
                return;
            }
            AIDLManager.getDefaultImpl().sendBuffer(dataBuffer, iAIDLCallback);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
