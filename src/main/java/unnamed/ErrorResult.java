/*
 * Carries the message of a failed call, fixed when the result is built.
 */
package unnamed;

public class ErrorResult {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
