/*
 * Holds only a log tag constant and has no behavior.
 */
package unnamed;

public class OaidHelper {
    public static final String TAG = "OaidHelper";
}
