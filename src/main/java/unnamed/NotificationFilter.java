package unnamed;

import android.content.Context;

import com.torsavio.security.clean.data.db.model.notificationcleaner.NotificationAppInfo;

import org.litepal.crud.DataSupport;

/**
 * Tells which packages the notification cleaner leaves alone: those whose NotificationAppInfo row
 * is on the white list. It reads the rows on every call, so a change in the settings applies at
 * once.
 */
public class NotificationFilter {
    public NotificationFilter(Context context) {
    }

    public boolean isIgnored(String packageName) {
        NotificationAppInfo app = DataSupport.where("packageName = ?", packageName)
                .findFirst(NotificationAppInfo.class);
        return app != null && app.isWhite();
    }
}
