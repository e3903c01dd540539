/*
 * Binder interface for a remote OAID service. asInterface returns null for a null binder. When the
 * binder holds a local implementation registered under DESCRIPTOR it returns that; otherwise it
 * wraps the binder in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** Huawei's OpenDeviceIdentifierService (codes 1: id, 2: tracking limited). */
public interface IdentifierService extends IInterface {
    /**
     * queryLocalInterface is looked up by this exact string, so it must match the descriptor the
     * service registers.
     */
    String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    abstract class IdentifierServiceStub {
        public static IdentifierService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IdentifierService ? (IdentifierService) local : new IdentifierServiceProxy(binder);
        }

        public static class IdentifierServiceProxy implements IdentifierService {
            /**
             * The proxy only holds the binder, and asBinder hands it back.
             */
            public final IBinder remote;

            public IdentifierServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
