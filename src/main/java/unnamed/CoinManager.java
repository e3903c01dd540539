package unnamed;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/** This device's coin account: its id, and the balance, today's coins and user the coin server last reported. */
public class CoinManager {

    public static int getCoins() {
        return SpUtils.getInt("coin_balance", 0);
    }

    public static String getUserId() {
        String id = SpUtils.getString("coin_user_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SpUtils.putString("coin_user_id", id);
        }
        return id;
    }

    /** The cached account; a refresh from the server is requested for the next call. */
    public static UserModel getUserModel() {
        UserModel user = new UserModel();
        user.userId = getUserId();
        user.userName = SpUtils.getString("coin_user_name", "");
        user.avatarUrl = SpUtils.getString("coin_user_avatar", "");
        SignRequest.refreshUser();
        return user;
    }

    static void update(JsonObject answer) {
        if (answer.has("balance")) {
            SpUtils.putInt("coin_balance", answer.get("balance").getAsInt());
            EventBus.getDefault().post(new CoinChangeEvent());
        }
        if (answer.has("today_coin")) {
            SpUtils.putInt("today_coin", answer.get("today_coin").getAsInt());
        }
        if (answer.has("user")) {
            JsonObject user = answer.getAsJsonObject("user");
            SpUtils.putString("coin_user_name", user.get("user_name").getAsString());
            SpUtils.putString("coin_user_avatar", user.has("avatar_url") ? user.get("avatar_url").getAsString() : "");
        }
    }
}
