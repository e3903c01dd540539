/*
 * Turns text into a Calendar; unparseable text throws ParseException.
 */
package unnamed;

import java.text.ParseException;
import java.util.Calendar;

public interface DateParser {

        Calendar parse(String text) throws ParseException;

    }
