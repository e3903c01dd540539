/*
 * Client-side binder proxy that reads one identifier string from a remote service. getDeviceId
 * writes the interface token, sends transaction code 1, rethrows any exception the service wrote
 * into the reply, and then reads the result string. Both parcels are recycled in the finally
 * block, even when transact or readException throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceProxy implements IDeviceIdService {
    public IBinder remote;

    public DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final String getDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
