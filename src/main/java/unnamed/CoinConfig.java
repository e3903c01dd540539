/*
 * Returns fixed coin values: sign-in rewards by streak, daily limits, scratch card and spinner
 * amounts with their small and big multipliers, clean rewards, and the task list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The coin rules: amounts, multipliers and daily limits of the earning features. */
public class CoinConfig {
    /**
     * Indexed by streak, first day first; the last value is the ceiling.
     */
    static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};

    /** Coins of the next sign-in for a streak of continueDays; day 7 and beyond earn the top amount. */
    public static int getSignCoin(int continueDays) {
        // continueDays is clamped to 0..6 before indexing: 3 gives 40, 6 or more gives 100, and a
        // negative value gives 10.
        return SIGN_COINS[Math.max(0, Math.min(continueDays, SIGN_COINS.length - 1))];
    }

    public static int getAdvanceSignCoin() {
        return 200;
    }

    /** Sign-ins allowed a day. */
    public static int getSignInLimit() {
        return 3;
    }

    public static int getFloatCoinCount() {
        return 20;
    }

    /** Scratch cards a day. */
    public static int getDailyMaxTimes() {
        return 10;
    }

    public static int getScratchCoin(boolean small) {
        return small ? 50 : 200;
    }

    public static int getSpinnerCoin(boolean small) {
        return small ? 30 : 150;
    }

    public static int getScratchSmallMultiple() {
        return 2;
    }

    public static int getScratchBigMultiple() {
        return 3;
    }

    public static int getSpinnerSmallMultiple() {
        return 2;
    }

    public static int getSpinnerBigMultiple() {
        return 3;
    }

    public static int getCleanCoin() {
        return 30;
    }

    public static int getOneCleanMaxTimes() {
        return 5;
    }

    /**
     * Builds a new list on each call, eight items each with a key, a display title and two numbers
     * passed to TaskConfig.TaskItem.
     */
    public static List<TaskConfig.TaskItem> getTaskList() {
        List<TaskConfig.TaskItem> list = new ArrayList<>();
        list.add(new TaskConfig.TaskItem("junk_clean", "垃圾清理", 3, 30));
        list.add(new TaskConfig.TaskItem("phone_boost", "手机加速", 3, 20));
        list.add(new TaskConfig.TaskItem("phone_cooling", "手机降温", 2, 20));
        list.add(new TaskConfig.TaskItem("battery_saver", "超级省电", 2, 20));
        list.add(new TaskConfig.TaskItem("wx_clean", "微信清理", 2, 30));
        list.add(new TaskConfig.TaskItem("wifi_scanning", "WiFi检测", 2, 20));
        list.add(new TaskConfig.TaskItem("phone_security", "病毒查杀", 2, 30));
        list.add(new TaskConfig.TaskItem("app_manager", "应用管理", 1, 10));
        return list;
    }
}
