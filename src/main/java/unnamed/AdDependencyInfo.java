/*
 * An empty type returned by AdDependency.getAdDependencyInfo; it carries no data.
 */
package unnamed;

public class AdDependencyInfo {
}
