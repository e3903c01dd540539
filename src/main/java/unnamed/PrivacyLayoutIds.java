/*
 * Exposes the default privacy dialog layout resource id as a constant.
 */
package unnamed;

import com.torsavio.security.clean.R;

public class PrivacyLayoutIds {
    public static final int default_privacy_dialog_layout = R.layout.default_privacy_dialog_layout;
}
