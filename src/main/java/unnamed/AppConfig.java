package unnamed;

public class AppConfig {
    /** The code reported for an SDK error code: the same number. */
    public static int toErrorCode(int errorCode) {
        return errorCode;
    }
}
