/*
 * A process-wide debug switch that stays false until code sets it.
 */
package unnamed;

public class DebugFlags {
    public static boolean debug;

    public static boolean isDebug() {
        return debug;
    }
}
