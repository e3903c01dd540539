/*
 * Binder client for a remote id service: Stub.asInterface gives either the in-process
 * implementation or a proxy that asks the remote side through transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The ASUS SupplementaryDID service: code 1 answers the id. */
public interface RemoteIdService extends IInterface {
    String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    String getId() throws RemoteException;

    abstract class Stub {
        public static RemoteIdService asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder in the same process returns its own object, which avoids a parcel round
            // trip.
            if (local instanceof RemoteIdService) return (RemoteIdService) local;
            return new RemoteIdService() {
                @Override
                public String getId() throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        binder.transact(1, data, reply, 0);
                        // readException rethrows any error the remote side wrote into the reply,
                        // before the id string is read.
                        reply.readException();
                        return reply.readString();
                    } finally {
                        // Both parcels go back to the pool even when transact or readException
                        // throws.
                        reply.recycle();
                        data.recycle();
                    }
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
