package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

/** Builds the mini app's authorisation dialog; the callback hears which permissions were granted or denied. */
public interface PermissionDialogProvider {
    Dialog createDialog(Activity ctx, JSONObject infoJson, Set<Integer> priIds, LinkedHashMap<Integer, String> priDescMap,
                        ClickCallback callback, HashMap<String, String> authUserInfo);

    interface ClickCallback {
        void onGranted(LinkedHashMap<Integer, String> priDescMap);

        void onDenied(LinkedHashMap<Integer, String> priDescMap);
    }
}
