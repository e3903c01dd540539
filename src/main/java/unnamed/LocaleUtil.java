package unnamed;

import java.util.Locale;

public class LocaleUtil {
    /** The device language as language-country, e.g. "zh-cn". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return (locale.getLanguage() + (country.isEmpty() ? "" : "-" + country)).toLowerCase(Locale.ROOT);
    }
}
