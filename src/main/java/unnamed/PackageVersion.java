package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public class PackageVersion {
    /** A cache signature that changes with the app's version. */
    public static Key getVersion(Context context) {
        return ApplicationVersionSignature.obtain(context);
    }
}
