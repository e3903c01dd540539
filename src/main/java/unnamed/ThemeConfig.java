package unnamed;

/** The host's dialog theme: colours as #RRGGBB and the corner radius in dp. */
public class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public String getPrimaryColor() {
        return "#1A73E8";
    }

    public String getPrimaryTextColor() {
        return "#FFFFFF";
    }

    public String getSecondaryTextColor() {
        return "#333333";
    }

    public int getCornerRadius() {
        return 4;
    }
}
