package unnamed;

import android.content.Context;

/** One vendor's way to read the device's OAID. */
public interface IdSupplier {
    boolean isSupported(Context context);

    Result readOaid(Context context);

    class Result {
        public String id;
    }
}
