/*
 * Supplies a fixed dispatcher base URL through one stateless static getter.
 */
package unnamed;

public class DispatcherConfig {
	public static String getDispatcherUrl() {
		return "https://dispatcher-pangrowth.oceanengine.com";
	}
}
