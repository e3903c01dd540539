/*
 * Exposes the app's dark_blue color resource id as a constant.
 */
package unnamed;

import com.torsavio.security.clean.R;

public class PrivacyColorIds {
    public static final int dark_blue = R.color.dark_blue;
}
