package unnamed;

import android.content.Context;

import com.torsavio.security.clean.SecurityApp;

/** The user's switch for sending analytics, in the "settings" file; on unless turned off. */
public class ReportSettings {
    private final Context context;

    private ReportSettings(Context context) { this.context = context != null ? context.getApplicationContext() : SecurityApp.getContext(); }

    public static ReportSettings getInstance(Context context) { return new ReportSettings(context); }

    public boolean isReportEnabled() { return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("report_enabled", true); }
}
