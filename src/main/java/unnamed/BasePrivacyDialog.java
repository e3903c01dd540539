/*
 * Builds a dialog that back and outside touches cannot close, and a description followed by two
 * coloured, tappable links. buildDescription calls appendLink once per link; a tap finds the
 * Activity behind the dialog's context and asks PrivacyManager for the matching page.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torsavio.security.clean.R;

/** Full-screen consent dialog; its description links the user agreement and the privacy policy. */
public class BasePrivacyDialog extends Dialog {
    public boolean showDebugInfo;

    public BasePrivacyDialog(Context context, int style, boolean showDebugInfo) {
        super(context, style);
        this.showDebugInfo = showDebugInfo;
        setCancelable(false);
    }

    public CharSequence buildDescription(int linkColor) {
        SpannableStringBuilder text = new SpannableStringBuilder(getContext().getString(R.string.privacy_description));
        appendLink(text, getContext().getString(R.string.app_terms), linkColor, true);
        // The two spaces separate the links and, lying outside both spans, are neither coloured
        // nor tappable.
        text.append("  ");
        appendLink(text, getContext().getString(R.string.app_privacy), linkColor, false);
        return text;
    }

    public void appendLink(SpannableStringBuilder text, String title, int color, boolean terms) {
        // start is taken before appending, so both spans cover exactly the title; a 20-char text
        // plus a 4-char title spans 20 to 24.
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = getContext();
                // The dialog's context can be a wrapper such as a themed context, so base contexts
                // are unwrapped until an Activity or a non-wrapper is reached; with no Activity
                // the tap does nothing.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    if (terms) {
                        PrivacyManager.getInstance(context).showUserAgreement((Activity) context);
                    } else {
                        PrivacyManager.getInstance(context).showPrivacyPolicy((Activity) context);
                    }
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
