/*
 * Exposes the privacy dialog style resource id as a constant.
 */
package unnamed;

import com.torsavio.security.clean.R;

public class PrivacyStyleIds {
    public static final int privacy_dialog = R.style.privacy_dialog;
}
