package unnamed;

import com.tt.miniapphost.entity.DisableStateEntity;

/** Tells whether a bundle type (1 mini app, 2 mini game) may run here, and why not. */
public interface BundleStateProvider {
    DisableStateEntity getDisableState(int bundleType);
}
