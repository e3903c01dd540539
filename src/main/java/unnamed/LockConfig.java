/*
 * Immutable lock settings, copied once from a builder when constructed.
 */
package unnamed;

import javax.annotation.concurrent.Immutable;

@Immutable
public class LockConfig {
    public final boolean enabled;

    public final boolean vibrate;

    public final int timeoutSeconds;

    public final boolean hideAppIcon;

    public LockConfig(LockConfigBuilder builder) {
        this.enabled = builder.isEnabled();
        this.vibrate = builder.isVibrate();
        this.timeoutSeconds = builder.getTimeoutSeconds();
        this.hideAppIcon = builder.isHideAppIcon();
    }

    public static LockConfigBuilder newBuilder() {
        return new LockConfigBuilder();
    }

    /**
     * Built from a fresh builder with no setters called, so it carries whatever values the builder
     * starts with.
     */
    public static LockConfig DEFAULT = LockConfig.newBuilder().build();
}
