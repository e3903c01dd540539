/*
 * Fills a JSON object with language, region and time-zone fields; language comes from the resource
 * configuration locale, region from the default locale.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoCollector extends ParamFiller {
	public final Context context;

	public DeviceInfoCollector(Context context) {
		super(true, true);
		this.context = context;
	}

	@Override
	public boolean fill(JSONObject json) throws JSONException {
		Locale locale = context.getResources().getConfiguration().locale;

		JsonUtils.putString(json, "language", locale.getLanguage());

		// Raw offset ignores daylight saving and is truncated to whole hours, then clamped to
		// -12..12, e.g. UTC+5:30 gives 5.
		int offset = TimeZone.getDefault().getRawOffset() / 3600000;

		if (offset < -12) {
			offset = -12;
		}

		if (offset > 12) {
			offset = 12;
		}

		json.put("timezone", offset);

		JsonUtils.putString(json, "region", Locale.getDefault().getCountry());

		Calendar cal = Calendar.getInstance();
		TimeZone tz = cal.getTimeZone();
		JsonUtils.putString(json, "tz_name", tz.getID());

		// Unlike timezone, this is in milliseconds and includes daylight saving at the current
		// instant.
		json.put("tz_offset", tz.getOffset(System.currentTimeMillis()));

		return true;
	}
}
