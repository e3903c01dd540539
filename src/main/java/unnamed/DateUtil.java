package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as text: today's day ("yyyy-MM-dd") and moments ("yyyy-MM-dd HH:mm:ss"). */
public class DateUtil {
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(String pattern) { return new SimpleDateFormat(pattern, Locale.US).format(new Date()); }

    public static String getCurrentDate() { return format(TIME_PATTERN); }

    /** Whole units of unitMillis from the moment since to the moment now (either pattern); since unreadable counts as the epoch. */
    public static long unitsBetween(String now, String since, long unitMillis) { return (parse(now) - parse(since)) / unitMillis; }

    /** Calendar days from the day of since to the day of now. */
    public static int daysBetween(String now, String since) {
        return (int) Math.round((parse(day(now)) - parse(day(since))) / 86400000.0);
    }

    /** The three daily sign-in slots: before 10:00, 10:00-16:00, and 16:00 to midnight. */
    public static boolean isSignTime10() { return hour() < 10; }

    public static boolean isSignTime16() { return hour() >= 10 && hour() < 16; }

    public static boolean isSignTime24() { return hour() >= 16; }

    private static int hour() { return Calendar.getInstance().get(Calendar.HOUR_OF_DAY); }

    private static String day(String s) { return s.length() > DAY_PATTERN.length() ? s.substring(0, DAY_PATTERN.length()) : s; }

    private static long parse(String s) {
        try {
            return new SimpleDateFormat(s.length() > DAY_PATTERN.length() ? TIME_PATTERN : DAY_PATTERN, Locale.US).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
