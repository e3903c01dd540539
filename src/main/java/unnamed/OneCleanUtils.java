/*
 * Helpers for feature entries and reward tasks. openPage maps a key to an Activity launch, and
 * getIconRes maps a task key to a drawable. The remaining methods read the task list from
 * CoinConfig and counters from SpUtils: each task's count is stored under the task's key, and the
 * one-click count under its own key. A task whose limit is not positive reports limit 0, so any
 * non-negative count makes it full. resetTasks and refreshTaskValues touch only tasks with a
 * positive limit.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.torsavio.security.clean.ui.appmanager.AppManagerActivity;
import com.torsavio.security.clean.ui.boost.BoostActivity;
import com.torsavio.security.clean.ui.cool.CoolActivity;
import com.torsavio.security.clean.ui.junkclean.JunkCleanActivity;
import com.torsavio.security.clean.ui.permissionguide.JunkGuideActivity;
import com.torsavio.security.clean.ui.saver.SaverActivity;
import com.torsavio.security.clean.ui.scan.scanresult.ScanResultActivity;
import com.torsavio.security.clean.ui.scan.virusscan.ScanActivity;
import com.torsavio.security.clean.ui.scan.wifiscan.WifiScanActivity;
import com.torsavio.security.clean.ui.wechatclean.WeChatCleanActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OneCleanUtils {
    // 根据key打开对应的功能页面
    public static void openPage(Activity activity, String key) {
        // A null or empty key shows a load-failure toast and launches nothing.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show("数据加载失败，请重新加载～");
            return;
        }
        try {

            // For EarnMoneyTab and unknown keys, this component-less Intent is what reaches
            // startActivity below; exceptions there are caught and dropped.
            Intent intent = new Intent();
            switch (key) {
                case "WifiScanActivity":
                    intent = new Intent(activity, WifiScanActivity.class);
                    // setFlags replaces any existing flags. SINGLE_TOP reuses the scan screen if
                    // it is already on top instead of stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "BoostActivity":
                    intent = new Intent(activity, BoostActivity.class);
                    break;
                case "CoolActivity":
                    intent = new Intent(activity, CoolActivity.class);
                    break;
                case "SaverActivity":
                    intent = new Intent(activity, SaverActivity.class);
                    break;
                case "JunkCleanActivity":
                    // On API 26+ without usage access, the guide screen opens for result with
                    // request code 2, and the method returns before the junk clean screen starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!PermissionUtils.hasUsageAccess(activity)) {
                            Intent intent2 = new Intent(activity, JunkGuideActivity.class);
                            activity.startActivityForResult(intent2, 2);
                            return;
                        }
                    }
                    intent = new Intent(activity, JunkCleanActivity.class);
                    break;
                case "AppManagerActivity":
                    intent = new Intent(activity, AppManagerActivity.class);
                    break;
                case "WeChatCleanActivity":
                    intent = new Intent(activity, WeChatCleanActivity.class);
                    break;
                case "EarnMoneyTab":
                    // Posts a tab-switch event through EventBus instead of choosing an Activity.
                    postEvent("EARNMONEY_LIST_TAB");
                    break;
                case "ScanActivity":
                    // A required scan always opens the scanner. Otherwise the cached result is
                    // shown only if the last scan is under 120000 ms old and not stale: a scan 90
                    // s ago shows results, while one 3 min ago starts a new scan.
                    if (ScanCache.isScanRequired(activity)) {
                        intent = new Intent(activity, ScanActivity.class);
                        intent.putExtra("security_scan_mode", 0);
                        intent.putExtra("entry_point", "NewBigDash");
                    } else {
                        long lastScanTime = ScanCache.getLastScanTime(activity);
                        Date date = new Date();
                        if ((date.getTime() - lastScanTime) < 2 * 60 * 1000L && !ScanCache.isScanResultStale(activity)) {
                            intent = new Intent(activity, ScanResultActivity.class);
                            intent.putExtra("security_scan_result", ScanCache.getScanResult());
                        } else {
                            intent = new Intent(activity, ScanActivity.class);
                            intent.putExtra("security_scan_mode", 0);
                            intent.putExtra("entry_point", "NewBigDash");
                        }
                    }

                    break;

                default:

                    break;
            }
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void onLaunchResult(Activity activity, boolean isJsonEmpty, int unhandledTaskCount, int completedTaskCount) {
    }

    /**
     * 获取task对应的图标资源
     */
    public static int getIconRes(boolean active, String task) {
        // This is the icon returned when the task matches no case. A null task throws
        // NullPointerException from the string switch.
        int res = R.drawable.task_phone_security_active;
        switch (task) {
            case "junk_clean":
                res = R.drawable.task_junk_clean;
                break;
            case "phone_boost":
                res = active ? R.drawable.task_phone_boost_active : R.drawable.task_phone_boost_inactive;
                break;
            case "battery_saver":
                res = R.drawable.task_battery_saver;
                break;
            case "phone_cooling":
                res = active ? R.drawable.task_phone_cooling_active : R.drawable.task_phone_cooling_inactive;
                break;
            case "wx_clean":
                res = R.drawable.task_wx_clean;
                break;
            case "wifi_scanning":
                res = active ? R.drawable.task_wifi_scanning_active : R.drawable.task_wifi_scanning_inactive;
                break;
            case "phone_security":
                res = active ? R.drawable.task_phone_security_active : R.drawable.task_phone_security_inactive;
                break;
            case "app_manager":
                res = R.drawable.task_app_manager;
                break;
            case "other":
                res = R.drawable.task_other;
                break;
            default:
                break;
        }
        return res;
    }

    public static List<TaskConfig.TaskItem> getAllTasks() {
        // Never returns null: a missing list becomes a new empty list.
        List<TaskConfig.TaskItem> taskInfoList = CoinConfig.getTaskList();
        if (taskInfoList != null) {
            return taskInfoList;
        } else {
            return new ArrayList<>();
        }
    }

    public static void postEvent(String event) {
        // The event string is wrapped in a StringHolder, so subscribers receive it by that type.
        StringHolder stringHolder = new StringHolder();
        stringHolder.value = event;

        EventBus.getDefault().post(stringHolder);
    }

    /**
     * 某一个具体的task是否已经到达上限
     *
     * @return true表示已经到达上限
     */
    public static boolean isTaskLimitReached(String task) {
        int count = getSavedTaskCount(task);
        int limit = getTaskLimit(task);
        // For example, count 3 with limit 3 gives true. A task missing from the list, or with
        // limit ≤ 0, has limit 0, so any count ≥ 0 reads as reached.
        return count >= limit;
    }

    /**
     * task在列表中的位置, 找不到时返回0
     */
    public static int indexOfTask(List<TaskConfig.TaskItem> items, String task) {
        for (int i = 0; i < items.size(); i++) {
            TaskConfig.TaskItem item = items.get(i);
            // Returns the first match's index; a null task throws NullPointerException.
            if (task.equals(item.key)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 保存的某个task的count
     */
    public static int getSavedTaskCount(String task) {
        return SpUtils.getInt(task, 0);
    }

    /**
     * 该task的限制值
     */
    public static int getTaskLimit(String task) {
        List<TaskConfig.TaskItem> items = CoinConfig.getTaskList();
        // A null list makes the loop throw, and the catch turns that into limit 0. The first item
        // with a matching key and a positive limit wins, so a duplicate key with limit ≤ 0 is
        // skipped.
        try {
            for (TaskConfig.TaskItem item : items) {
                if (task.equals(item.key) && item.limit > 0) {
                    return item.limit;
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 根据key值获取TaskItem的value
     */
    public static int getTaskValue(String task) {
        try {
            List<TaskConfig.TaskItem> items = CoinConfig.getTaskList();
            for (TaskConfig.TaskItem item : items) {
                // TextUtils.equals tolerates null keys. The first match wins even if its value is
                // 0, and a missing task or a null list gives 0.
                if (TextUtils.equals(item.key, task)) {
                    return item.value;
                }
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * 与isTaskLimitReached相同的判断
     */
    public static boolean isTaskFull(String task) {
        int count = OneCleanUtils.getSavedTaskCount(task);
        int limit = OneCleanUtils.getTaskLimit(task);
        return count >= limit;
    }

    /**
     * 一键清理的次数是否已经到达上限
     *
     * @return true表示已经到达上限
     */
    public static boolean isOneCleanLimitReached() {
        int count = getOneCleanTimes();
        int max = CoinConfig.getOneCleanMaxTimes();
        Logger.info("turbo", "one clean times : " + count + " , one clean max times : " + max);
        // For example, 5 runs against a max of 5 counts as reached.
        return count >= max;
    }

    /**
     * 重置所有task的次数
     */
    public static void resetTasks() {
        List<TaskConfig.TaskItem> taskList = CoinConfig.getTaskList();
        // Unlike in getTaskLimit, a null list here throws NullPointerException to the caller.
        for (TaskConfig.TaskItem item : taskList) {
            if (item.limit <= 0) {
                continue;
            }
            // Only tasks with a positive limit are zeroed; the one-click counter below is reset in
            // every case.
            SpUtils.putInt(item.key, 0);
        }
        SpUtils.putInt("one_clean_task_times", 0);
    }

    /**
     * 获取一键清理任务的次数
     */
    public static int getOneCleanTimes() {
        return SpUtils.getInt("one_clean_task_times", 0);
    }

    public static List<TaskConfig.TaskItem> refreshTaskValues() {
        List<TaskConfig.TaskItem> list = CoinConfig.getTaskList();
        // Sets savedCount on items of the list as returned and returns that same list. Items with
        // limit ≤ 0 keep whatever savedCount they had.
        for (TaskConfig.TaskItem item : list) {
            if (item.limit <= 0)
                continue;
            item.savedCount = getSavedTaskCount(item.key);
        }
        return list;
    }

}
