/*
 * Holds only the Callback that receives a session check's validity and key.
 */
package unnamed;

public class SessionChecker {
    public interface Callback {
        void onResult(boolean isValid, String sessionKey);
    }
}
