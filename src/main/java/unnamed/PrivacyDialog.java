/*
 * Full-screen privacy consent dialog: init inflates the layout, binds its views, sends disagree
 * and agree taps to the listener, and fills the description from buildDescription. The constructor
 * stores the listener before init runs, and the click handlers read that field at tap time.
 */
package unnamed;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

public class PrivacyDialog extends BasePrivacyDialog {

    public TextView descriptionTv;
    public TextView disagreeTv;
    public TextView agreeTv;
    public TextView titleTv;
    public PrivacyDialogListener listener;


    public PrivacyDialog(Context context, PrivacyDialogListener listener, boolean showDebugInfo) {
        super(context, PrivacyStyleIds.privacy_dialog, showDebugInfo);
        this.listener = listener;
        init(context);
    }

    public final void init(Context context) {
        View v = View.inflate(context, PrivacyLayoutIds.default_privacy_dialog_layout, null);
        setContentView(v);
        bindViews(v);
        // -1 for both sizes is MATCH_PARENT, so the window fills the screen.
        this.getWindow().setLayout(-1, -1);
        disagreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the choice; this handler does not dismiss the dialog.
                listener.onDisagree();
            }
        });
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
            }
        });
        setupDescription();
    }

    public final void bindViews(View v) {
        descriptionTv = v.findViewById(PrivacyViewIds.description);
        disagreeTv = v.findViewById(PrivacyViewIds.disagree_tv);
        agreeTv = v.findViewById(PrivacyViewIds.agree_tv);
        titleTv = v.findViewById(PrivacyViewIds.title);
        titleTv.setText(TextHelper.getText(""));
        disagreeTv.setText(TextHelper.getText(""));
        agreeTv.setText(TextHelper.getText(""));
    }

    public final void setupDescription() {
        // LinkMovementMethod lets clickable spans in the description respond to taps; the text
        // comes from buildDescription, given the dark_blue color resolved here.
        descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionTv.setText(buildDescription(getContext().getResources().getColor(PrivacyColorIds.dark_blue)));
    }
}
