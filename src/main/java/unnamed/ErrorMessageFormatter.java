package unnamed;

public class ErrorMessageFormatter {
    /** The throwable and its stack frames from index first, at most max of them, one a line. */
    public static String format(Throwable throwable, int first, int max) {
        StringBuilder sb = new StringBuilder(throwable.toString());
        StackTraceElement[] frames = throwable.getStackTrace();
        for (int i = first; i < frames.length && i < first + max; i++) sb.append('\n').append(frames[i]);
        return sb.toString();
    }
}
