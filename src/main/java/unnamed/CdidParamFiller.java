/*
 * Adds the device's cdid to a JSON request body.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidParamFiller extends ParamFiller {

    public final ConfigProvider config;

    public CdidParamFiller(Context context, ConfigProvider config) {
        super(true, false);
        this.config = config;
    }


    /**
     * @param json ignore
     * @return true: success; false: params deficient
     * @throws JSONException ignore
     */
    @Override
    public boolean fill(final JSONObject json) throws JSONException {
        // Reads the cdid from the config's storage on every call. When it is null or empty, the
        // JSON is left untouched and false reports the missing parameter.
        String cutDid = DeviceIdUtil.getCdid(config.getStorage());
        if (!TextUtils.isEmpty(cutDid)) {
            json.put("cdid", cutDid);
            return true;
        }

        return false;
    }
}
