package unnamed;

import android.content.Context;

/** The customer token the chat knows this user by: the coin account id. */
public class SdkTokenProvider {
    public static String getToken(Context context) {
        return CoinManager.getUserId();
    }
}
