/*
 * Closes a resource after a block has run, letting a close failure escape only if the block itself
 * succeeded.
 */
package unnamed;

import kotlin.ExceptionsKt;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils2 {

  public static final void closeQuietly(Closeable closeable, Throwable cause)
      throws IOException {
    if (closeable == null) {
      return;
    }
    if (cause == null) {
      closeable.close();
      return;
    }
    try {
      closeable.close();
    } catch (Throwable closeException) {
      // The close failure is kept as suppressed so that the block's own error stays primary.
      ExceptionsKt.addSuppressed(cause, closeException);
    }
  }

}
