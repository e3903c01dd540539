package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

/** Turns a vendor service's binder into its interface and reads the id from it. */
public class ServiceBinder {
    public interface BinderConverter {
        Object transactIdentifiers(Object service) throws RemoteException;

        Object wrapBinder(IBinder binder);
    }

    public interface Adapter<S, R> {
        S asInterface(IBinder binder);

        R query(S service) throws RemoteException;
    }
}
