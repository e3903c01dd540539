package unnamed;

/** The outcome of a file operation; callers branch on the type's position. */
public class DirOperationResult {
    public enum Type {
        SUCCESS, PARAM_ERROR, READ_PERMISSION_DENIED, WRITE_PERMISSION_DENIED, NO_SUCH_FILE, NOT_DIRECTORY,
        NOT_FILE, DIRECTORY_NOT_EMPTY, FILE_ALREADY_EXISTS, SIZE_LIMIT_EXCEEDED, IS_DIRECTORY, NATIVE_EXCEPTION
    }

    public final Type type;
    private final Throwable exception;

    public DirOperationResult(Type type, Throwable exception) {
        this.type = type;
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }
}
