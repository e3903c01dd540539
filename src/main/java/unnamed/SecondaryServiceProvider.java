/*
 * A ServiceProvider implementation that adds no members of its own.
 */
package unnamed;

public class SecondaryServiceProvider implements ServiceProvider {
}
