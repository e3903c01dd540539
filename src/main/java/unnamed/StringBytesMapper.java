/*
 * Turns a path and its byte data into a String result.
 */
package unnamed;

public interface StringBytesMapper {
    String convert(String path, byte[] data);
}
