/*
 * Mutable holder for one String, which starts null and is written directly.
 */
package unnamed;

public class StringHolder {
    public String value;

    public StringHolder() {
    }

}
