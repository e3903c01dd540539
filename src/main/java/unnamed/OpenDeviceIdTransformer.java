/*
 * Turns a bound identifier service into an id string and a Boolean flag. wrapBinder converts the
 * raw IBinder into the service interface. transactIdentifiers then sends two transactions, each
 * with the same interface token, through the proxy's remote binder. Code 1 reads the id and code 2
 * reads the flag, and the method returns Pair(id, flag), or null when given null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class OpenDeviceIdTransformer implements ServiceBinder.BinderConverter {
    public OpenDeviceIdTransformer() {
    }

    @Override  // unnamed.ServiceBinder$BinderConverter
    public Object transactIdentifiers(Object service) throws RemoteException {
        Object result;
        IdentifierService identifierService = (IdentifierService)service;
        if(identifierService == null) {
            result = null;
        }
        else {
            // The cast requires the object from wrapBinder to be the proxy, whose remote binder is
            // called directly.
            IdentifierService.IdentifierServiceStub.IdentifierServiceProxy proxy = (IdentifierService.IdentifierServiceStub.IdentifierServiceProxy) identifierService;
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            String id = null;
            try {
                parcel.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(1, parcel, parcel2, 0);
                // readException rethrows an exception reported by the remote side before the reply
                // payload is read.
                parcel2.readException();
                id = parcel2.readString();
            }
            finally {
                // Recycling in finally returns both parcels to the pool even when the transaction
                // throws.
                parcel2.recycle();
                parcel.recycle();
            }

            boolean trackingEnabled = true;
            parcel = Parcel.obtain();
            parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, parcel, parcel2, 0);
                parcel2.readException();
                // The flag defaults to true and becomes false only when the reply int is 0; 1 and
                // -1 both leave it true.
                if(parcel2.readInt() == 0) {
                    trackingEnabled = false;
                }
            }
            finally {
                parcel2.recycle();
                parcel.recycle();
            }

            result = new Pair(id, Boolean.valueOf(trackingEnabled));
        }

        return ((Pair)result);
    }

    @Override  // unnamed.ServiceBinder$BinderConverter
    public Object wrapBinder(IBinder binder) {
        return IdentifierService.IdentifierServiceStub.asInterface(binder);
    }
}
