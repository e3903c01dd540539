/*
 * Mutable flag for whether a feature is on; it is false until set.
 */
package unnamed;

public class FeatureStatus {
    public boolean enabled;
}
