/*
 * Exposes the title, description, agree and disagree view resource ids as constants.
 */
package unnamed;

import com.torsavio.security.clean.R;

public class PrivacyViewIds {
    public static final int description = R.id.description;
    public static final int disagree_tv = R.id.disagree_tv;
    public static final int agree_tv = R.id.agree_tv;
    public static final int title = R.id.title;
}
