/*
 * Accepts an event, by name and with its JSON data, for reporting.
 */
package unnamed;

import org.json.JSONObject;

public interface EventReportService {
    void report(String eventName, JSONObject data);
}
