/*
 * Binder interface for a device-ID service, with the usual Stub and Proxy shape for turning an
 * IBinder into that interface.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DeviceIdService extends IInterface {

    abstract class Stub extends Binder implements DeviceIdService {

        /**
         * Returns null for a null binder, the local object when the binder lives in this process
         * and implements the interface, and otherwise a Proxy around the remote binder.
         */
        public static DeviceIdService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iInterface = obj
                    .queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (((iInterface != null) && (iInterface instanceof DeviceIdService))) {
                return (DeviceIdService) iInterface;
            }
            return new Proxy(obj);
        }

        public static class Proxy implements DeviceIdService {
            public IBinder binder;

            public Proxy(IBinder obj) {
                binder = obj;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
