/*
 * Reads an identifier from one fixed content provider by calling its "getOAID" method on the
 * provider URI. A reply Bundle with "code" equal to 0 becomes a Result holding its "id". Any other
 * reply gives null and logs a non-empty "message" under OaidHelper.TAG. A missing provider, a null
 * Bundle and any exception also give null, so callers only need to check for null. isSupported
 * reports true only above API level 28.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public final class ContentProviderOaidReader implements IdSupplier {
    @Override
    public boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT > 28;
    }

    @Override
    public IdSupplier.Result readOaid(Context context) {
        Uri parse = Uri.parse("content://cn.nubia.identity/identity");
        try {
            ContentProviderClient acquireContentProviderClient;
            Bundle call;
            // Above API 17 the code acquires a client and always releases it in finally: close()
            // from API 24 onward, release() before that.
            if (Build.VERSION.SDK_INT > 17) {
                acquireContentProviderClient = context.getContentResolver().acquireContentProviderClient(parse);
                if (acquireContentProviderClient == null) {
                    return null;
                }
                try {
                    call = acquireContentProviderClient.call("getOAID", null, null);
                } finally {
                    if (Build.VERSION.SDK_INT >= 24) {
                        acquireContentProviderClient.close();
                    } else {
                        acquireContentProviderClient.release();
                    }
                }
            } else {
                call = context.getContentResolver().call(parse, "getOAID", null, null);
            }
            if (call == null) {
                return null;
            }
            // A reply with no "code" key reads as -1 and is treated as a failure.
            if (call.getInt("code", -1) == 0) {
                IdSupplier.Result result = new IdSupplier.Result();
                result.id = call.getString("id");
                return result;
            }
            String string = call.getString("message");
            if (!TextUtils.isEmpty(string)) {
                Log.e(OaidHelper.TAG, string);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
