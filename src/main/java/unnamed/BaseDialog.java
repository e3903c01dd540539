/*
 * Template for an AppCompat AlertDialog whose title, message, content view and button labels come
 * from subclass hooks. show() runs setupDialog to fill a builder, then createDialog to build the
 * dialog, then shows it; both steps rely on the context and builder fields set along the way. Once
 * shown, the button colors are set and onDialogShown runs. Button clicks go to onButtonClicked.
 * Cancel and dismiss events go to the owner and the dismiss listener through notifyCancel and
 * notifyDismiss.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.speed.speedwifilibrary.BDB.LibDialog;

public abstract class BaseDialog implements LibDialog {


    /**
     * Receives onCancel both when the user cancels the dialog and when dismiss() is called; may be
     * null.
     */
    public LibDialog.OnCancelListener owner;
    public AlertDialog.Builder builder;
    /**
     * Null until createDialog runs and never cleared afterwards, so it also marks that show() has
     * already built this dialog.
     */
    public AlertDialog dialog;
    public Context context;
    /**
     * Set through setOnDismissListener and told whenever the underlying dialog closes; may be
     * null.
     */
    public LibDialog.OnDismissListener listener;


    public BaseDialog(LibDialog.OnCancelListener owner) {
        this.owner = owner;

    }

    public static void handleCancel(BaseDialog dialog) {
        dialog.notifyCancel();
    }

    public static void handleDismiss(BaseDialog dialog) {
        dialog.notifyDismiss();
    }

    @Override
    public void setOnDismissListener(LibDialog.OnDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Fallback content used by createContentLayout when the subclass gives no view: a text view in
     * the dialog message style, vertically centered and left-aligned.
     */
    public View createMessageView(Context context, String message) {
        TextView messageView = new TextView(context);
        messageView.setText(message);

        messageView.setTextAppearance(context, LibStyles.LIB_DialogMessageStyle);
        messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        return messageView;
    }

    @Override
    public void show(Context context) {
        // Because dialog is never reset, any later show() call, even after a dismissal or a failed
        // show, returns here and does nothing.
        if (dialog != null) {
            return;
        }
        try {
            setupDialog(context);
            createDialog();


            // Buttons are looked up only once the dialog is shown, since AlertDialog creates them
            // then; getButton gives null for a button that got no label.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override public void onShow(DialogInterface dialog) {
                    Button cancelButton = BaseDialog.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (cancelButton != null) {
                        cancelButton.setTextColor(
                                BaseDialog.this.context.getResources().getColor(
                                        LibColors.lib_dialog_secondary_text_color));
                    }

                    Button saveButton = BaseDialog.this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (saveButton != null) {
                        saveButton.setTextColor(
                                BaseDialog.this.context.getResources().getColor(LibColors.lib_brand));
                    }
                    Button neutralButton = BaseDialog.this.dialog.getButton(
                            DialogInterface.BUTTON_NEUTRAL);

                    if (neutralButton != null) {
                        neutralButton.setTextColor(
                                BaseDialog.this.context.getResources().getColor(LibColors.lib_brand));
                    }
                    onDialogShown();
                }
            });
            dialog.show();
            // the positive button gets no listener on the builder, so the dialog is not closed on click
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onButtonClicked(LibDialog.DialogButton.Positive);
                }
            });
        } catch (WindowManager.BadTokenException e) {
            // Thrown when the dialog window cannot be added; the half-built dialog is dismissed
            // and the exception is not rethrown.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }


    @Override public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // The owner hears of a cancel first; closing then fires the builder's dismiss listener, so
        // a dismiss() call produces both callbacks.
        notifyCancel();

        dialog.dismiss();
    }

    public abstract void onDialogShown();

    /**
     * Must run after setupDialog, which creates builder.
     */
    public void createDialog() {
        dialog = builder.create();
    }

    /**
     * Stores the context for the color lookups in the show listener and fills a new builder; each
     * optional part (content, title, each of the three buttons) is added only when its hook
     * returns something non-empty.
     */
    public void setupDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, LibStyles.LIB_DialogStyle);

        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(
                LibLayouts.lib_dialog_content_holder, null, false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // This call only tests whether the subclass supplies a view; createContentLayout calls
        // createContentView again for the view actually shown, so the hook runs twice whenever
        // content is set.
        View contentView = createContentView(inflater, dialogContent);


        // With no custom view and an empty message the dialog gets no content view; with a
        // message, createContentLayout wraps a text view holding it.
        if (contentView == null) {
            String message = getMessage(context);
            if (!TextUtils.isEmpty(message)) {
                View baseDialogContent = inflater.inflate(LibLayouts.lib_dialog_base_content, dialogContent, false);
                TextView content = baseDialogContent.findViewById(LibIds.dialog_content);
                content.setText(message);
                builder.setView(createContentLayout(context));
            }
        } else {
            builder.setView(createContentLayout(context));
        }

        String title = getTitle(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        String positiveButtonText = getButtonText(context, LibDialog.DialogButton.Positive);
        if (!TextUtils.isEmpty(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, null);
        }

        String neutralButtonText = getButtonText(context, LibDialog.DialogButton.Neutral);
        if (!TextUtils.isEmpty(neutralButtonText)) {
            // Neutral and negative clicks go through the builder, so AlertDialog closes the dialog
            // after onButtonClicked returns.
            builder.setNeutralButton(neutralButtonText, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    onButtonClicked(LibDialog.DialogButton.Neutral);
                }
            });
        }

        String negativeButtonText = getButtonText(context, LibDialog.DialogButton.Negative);
        if (!TextUtils.isEmpty(negativeButtonText)) {
            builder.setNegativeButton(negativeButtonText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onButtonClicked(LibDialog.DialogButton.Negative);
                        }
                    });
        }

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                BaseDialog.handleCancel(BaseDialog.this);
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseDialog.handleDismiss(BaseDialog.this);
            }
        });
    }

    public abstract void onButtonClicked(LibDialog.DialogButton button);

    /**
     * Inflates a fresh holder and places the subclass view, or a message view, in its hold_content
     * frame; existing layout params are copied into FrameLayout params, otherwise the view gets
     * full width and wrapped height.
     */
    public View createContentLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        LinearLayout rootView = (LinearLayout) inflater.inflate(LibLayouts.lib_dialog_content_holder, null,
                false);

        View contentView = createContentView(LayoutInflater.from(context), rootView);

        if (contentView == null)
            contentView = createMessageView(context, getMessage(context));
        FrameLayout holdContent = rootView.findViewById(LibIds.hold_content);

        ViewGroup.LayoutParams params = null;
        try {
            params = contentView.getLayoutParams();
        } catch (Exception e) {

        }
        if (params != null) {
            holdContent.addView(contentView, new FrameLayout.LayoutParams(params));
        } else {
            holdContent.addView(contentView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return rootView;
    }

    public abstract View createContentView(LayoutInflater mInflater, ViewGroup dialogContent);

    public abstract String getMessage(Context context);

    public abstract String getTitle(Context context);

    public abstract String getButtonText(Context context, LibDialog.DialogButton dialogButton);

    public final void notifyCancel() {
        if (this.owner != null) {
            this.owner.onCancel(this);
        }
    }

    public final void notifyDismiss() {
        if (this.listener != null) {
            this.listener.onDismiss(this);
        }
    }
}
