/*
 * Turns a JSON array of feature entries into ToolItem objects and keeps only the functions the app
 * knows. Each kept item maps to a title, icon and target through parallel arrays indexed by the
 * function's position in FUNCTIONS. getTitle, getIcon and open depend on index() being in range,
 * which known ensures. open either starts an activity by class name or passes the target to the
 * app's own launch intent as intent_goto, reporting a click event first.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.torsavio.security.clean.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One feature of the home grid or the tool lists, from the remote JSON {"function":..,"local":..}.
 * Features that MainActivity routes go through the launcher with their intent_goto; the others open
 * their screen by name.
 */
public class ToolItem {
    /**
     * FUNCTIONS, GOTO, TITLES and ICONS are parallel: entry i of each belongs to the same feature,
     * so adding a feature means adding to all four at the same place. For example, wifi is index
     * 2, giving tool_wifi, tool_icon_wifi and the WifiScanActivity target.
     */
    public static final List<String> FUNCTIONS = Arrays.asList("security", "app_lock", "wifi", "safe_photo",
            "clipboard", "clean", "boost", "wechat", "cooler", "saver", "app_manager", "largefile", "notification_cleaner");
    public static final String[] GOTO = {"Security", "Applock", "ui.scan.wifiscan.WifiScanActivity", "SafePhoto",
            "ui.clipboardmanager.ClipboardManagerActivity", "Clean", "Boost", "Wechat", "Cooler", "BatterySaver",
            "ui.appmanager.AppManagerActivity", "ui.largefile.LargeFileActivity", "NotificationCleaner"};
    public static final int[] TITLES = {R.string.tool_security, R.string.tool_app_lock, R.string.tool_wifi,
            R.string.tool_safe_photo, R.string.tool_clipboard, R.string.tool_clean, R.string.tool_boost,
            R.string.tool_wechat, R.string.tool_cooler, R.string.tool_saver, R.string.tool_app_manager,
            R.string.tool_largefile, R.string.tool_notification_cleaner};
    public static final int[] ICONS = {R.drawable.tool_icon_security, R.drawable.tool_icon_lock, R.drawable.tool_icon_wifi,
            R.drawable.tool_icon_photo, R.drawable.tool_icon_clipboard, R.drawable.tool_icon_clean, R.drawable.tool_icon_boost,
            R.drawable.tool_icon_wechat, R.drawable.tool_icon_cooler, R.drawable.tool_icon_saver, R.drawable.tool_icon_apps,
            R.drawable.tool_icon_largefile, R.drawable.tool_icon_notification};

    @SerializedName("function")
    public String function;
    @SerializedName("local")
    public boolean local;

    public static List<ToolItem> parseList(String json) {
        try {
            ToolItem[] items = new Gson().fromJson(json, ToolItem[].class);
            if (items != null) return known(Arrays.asList(items));
        } catch (RuntimeException e) {
        }
        // Malformed JSON, or a null parse result, yields an empty list rather than an error.
        return new ArrayList<>();
    }

    /** The items whose function the app knows; null entries and unknown functions are dropped. */
    public static List<ToolItem> known(List<ToolItem> items) {
        List<ToolItem> list = new ArrayList<>();
        for (ToolItem item : items) {
            if (item != null && item.index() >= 0) list.add(item);
        }
        return list;
    }

    public int index() {
        return FUNCTIONS.indexOf(function);
    }

    public int getTitle() {
        return TITLES[index()];
    }

    public int getIcon() {
        return ICONS[index()];
    }

    public void open(Activity activity) {
        String target = GOTO[index()];
        Intent intent;
        if (target.startsWith("ui.")) {
            // A ui. target is completed with the app package, e.g. ui.largefile.LargeFileActivity
            // becomes com.torsavio.security.clean.ui.largefile.LargeFileActivity.
            intent = new Intent().setClassName(activity, "com.torsavio.security.clean." + target);
        } else {
            // Targets without the ui. prefix, e.g. Security, are not class names; they travel as
            // the intent_goto extra of the app's launch intent.
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()).putExtra("intent_goto", target);
        }
        StatisticReporter.reportEvent(activity, "tool_click_" + function);
        activity.startActivity(intent);
    }
}
