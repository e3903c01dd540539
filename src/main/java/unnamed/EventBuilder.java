/*
 * Collects parameters for one report event into a JSON object seeded by a factory. It then hands
 * the name and data to the EventReportService taken from the service container.
 */
package unnamed;

import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 用于构建要上报的事件
 */
public class EventBuilder {

    public String eventName;
    public JSONObject data;

    public EventBuilder(String eventName, ExtraValueProvider extraValueProvider) {
        this.eventName = eventName;
        data = EventDataFactory.create(extraValueProvider);
    }

    public EventBuilder addParam(String key, Object val) {
        // Null keys or values are skipped silently, and a JSON failure is only logged. The builder
        // is returned either way, so calls can be chained.
        if (key != null && val != null) {
            try {
                data.put(key, val);
            } catch (JSONException e) {
                AppBrandLogger.stacktrace(5, "Event", e.getStackTrace());
            }
        }
        return this;
    }

    public void send() {
        // A null or empty name sends nothing.
        if (!TextUtils.isEmpty(eventName)) {
            ServiceContainer.getInstance()
                    .getService(EventReportService.class)
                    .report(eventName, data);
        }
    }
}
