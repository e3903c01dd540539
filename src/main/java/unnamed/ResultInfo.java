/*
 * A plain holder for a text value, a numeric code and a message.
 */
package unnamed;

public class ResultInfo {
    public String text;
    public int code;
    public String message;
}
