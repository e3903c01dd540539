/*
 * Each call builds a fresh primary or secondary ServiceProvider; nothing is cached.
 */
package unnamed;

public class ServiceFactory {
	public static ServiceProvider createPrimary() {
		return new PrimaryServiceProvider();
	}

	public static ServiceProvider createSecondary() {
		return new SecondaryServiceProvider();
	}
}
