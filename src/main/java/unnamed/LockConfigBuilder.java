package unnamed;

/** Builds a LockConfig; the defaults: lock on, vibrate on, no timeout, app icon shown. */
public class LockConfigBuilder {
    public boolean enabled = true;
    public boolean vibrate = true;
    public int timeoutSeconds;
    public boolean hideAppIcon;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isHideAppIcon() {
        return hideAppIcon;
    }

    public LockConfig build() {
        return new LockConfig(this);
    }
}
