/*
 * Supplies the extra JSON values that EventDataFactory copies into each new event body.
 */
package unnamed;

import org.json.JSONObject;

public interface ExtraValueProvider {
    JSONObject getExtraValues();
}
