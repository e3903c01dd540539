/*
 * Source of an elapsed time in milliseconds, read through elapsedMillis.
 */
package unnamed;

public interface ClockSource {
    long elapsedMillis();
}
