/*
 * Configures a ServiceIdSupplier for one fixed service package. buildBindIntent names that service
 * class explicitly. The adapter converts the returned IBinder into a RemoteIdService through its
 * Stub and reads getId() from it. query returns null when no service is available and otherwise
 * returns whatever getId() gives. Calls to getId() may throw RemoteException, which query declares
 * and leaves to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public final class SupplementaryDidProvider extends ServiceIdSupplier<RemoteIdService> {
    public SupplementaryDidProvider() {
        // The same package string is used as the package part of the ComponentName in
        // buildBindIntent.
        super("com.asus.msa.SupplementaryDID");
    }

    @Override
    public ServiceBinder.Adapter<RemoteIdService, String> createAdapter() {
        return new ServiceBinder.Adapter<RemoteIdService, String>() {
            @Override
            public RemoteIdService asInterface(IBinder iBinder) {
                return RemoteIdService.Stub.asInterface(iBinder);
            }

            @Override
            public String query(RemoteIdService service) throws RemoteException {
                if (service == null) {
                    return null;
                }
                return service.getId();
            }
        };
    }

    @Override
    public Intent buildBindIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        // An explicit component makes the intent resolve to that single service class instead of
        // to any handler of the action.
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        return intent;
    }
}
