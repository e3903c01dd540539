/*
 * A Binder interface for the downloader's disk-space callback, built in the AIDL pattern. Stub is
 * the local side, and asInterface returns the local object when the binder lives in this process,
 * or wraps a remote one in a Proxy. Only asBinder is declared, so neither side carries any calls
 * yet.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DiskSpaceCallback extends IInterface {
    /**
     * Both sides must use the same descriptor, because it is the key queryLocalInterface looks up.
     */
    String DESCRIPTOR = "com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceCallback";

    abstract class Stub extends Binder implements DiskSpaceCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DiskSpaceCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DiskSpaceCallback) return (DiskSpaceCallback) local;
            // A remote binder gets a new Proxy on each call.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements DiskSpaceCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
