package unnamed;

/** The message an API failure reports. */
public class ErrorUtils {
    public static String getErrorMessage(Throwable e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }
}
