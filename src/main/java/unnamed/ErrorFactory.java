/*
 * Builds failure results whose message is the action, then ":fail", then what is wrong with a
 * named parameter.
 */
package unnamed;

public class ErrorFactory {
    public static final ErrorFactory INSTANCE = new ErrorFactory();

    public ErrorResult missingParam(String action, String param) {
        return new ErrorResult(action + ":fail parameter " + param + " is missing");
    }

    /**
     * For example, wrongType("x", "y", "string") gives "x:fail parameter y must be string".
     */
    public ErrorResult wrongType(String action, String param, String type) {
        return new ErrorResult(action + ":fail parameter " + param + " must be " + type);
    }
}
