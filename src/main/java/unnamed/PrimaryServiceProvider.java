/*
 * Empty implementation of ServiceProvider; it adds no fields or methods.
 */
package unnamed;

public class PrimaryServiceProvider implements ServiceProvider {
}
