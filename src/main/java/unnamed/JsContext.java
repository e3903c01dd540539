/*
 * Carries a script's URL twice: as it was first given and as it was resolved.
 */
package unnamed;

public class JsContext {
    public String originalUrl;
    public String resolvedUrl;
}
