/*
 * Supplies pre-roll and post-roll ad unit ids plus the patch ad manager.
 */
package unnamed;

public interface AdUnitConfig {
    String getPreRollAdUnitId();

    String getPostRollAdUnitId();

    PatchAdManager getPatchAdManager();
}
