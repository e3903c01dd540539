/*
 * Singleton ClockSource that reports milliseconds since boot from SystemClock.elapsedRealtime,
 * unaffected by wall-clock changes.
 */
package unnamed;

import android.os.SystemClock;

public class SystemClockSource implements ClockSource {

  public static final SystemClockSource instance = new SystemClockSource();

  public static SystemClockSource getInstance() {
    return instance;
  }

  /** {@inheritDoc} */
  @Override
  public long elapsedMillis() {
    return SystemClock.elapsedRealtime();
  }
}
