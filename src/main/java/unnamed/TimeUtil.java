/*
 * Turns epoch milliseconds into text using shared SimpleDateFormat patterns in the default locale.
 * currentDateTime reads the clock and renders the reading with the full date-time pattern.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil
{

	public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	@SuppressWarnings("unused")
	private static final DateFormat 
		SHORT_DATE_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm:ss", Locale.getDefault()),
		DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
		CN_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()),
		TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()),
		MONTH_DAY_FORMAT = new SimpleDateFormat("MM.dd", Locale.getDefault()),
		MONTH_DAY_SLASH_FORMAT = new SimpleDateFormat("MM/dd", Locale.getDefault()),
		CN_MONTH_DAY_FORMAT = new SimpleDateFormat("MM月dd日", Locale.getDefault()),
		SHORT_TIME_DATE_FORMAT = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault()),
		LONG_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()),
		SHORT_TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault()),
		HOUR_MINUTE_FORMAT = new SimpleDateFormat("HH.mm", Locale.getDefault());

	public static long currentMillis()
	{
		return System.currentTimeMillis();
	}

	/**
	 * 获取当前时间的完整展示
	 */
	public static String currentDateTime()
	{
		// Reads the system clock directly rather than going through currentMillis.
		return format(System.currentTimeMillis(), DATE_TIME_FORMAT);
	}

	/**
	 * The millis value counts from the Unix epoch, and the text reflects the formatter's time
	 * zone, which is the JVM default for the formatters built in this class.
	 */
	public static String format(long millis, DateFormat format)
	{
		return format.format(new Date(millis));
	}

}
