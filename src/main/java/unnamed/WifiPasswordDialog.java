/*
 * Password entry dialog for a Wi-Fi access point. The constructor keeps a new info object built
 * from the access point and sets the minimum password length from its security type.
 * createContentView enables the connect button only while the text reaches that length, and adds
 * an eye icon that switches the input's display mode. onDialogShown starts with connect disabled
 * and raises the soft keyboard after a delay. Connect passes SSID, BSSID, password and
 * capabilities to the connect helper.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.speed.speedwifilibrary.BDB.LibDialog;
import com.speed.speedwifilibrary.BDB.XEditText;
import com.speed.speedwifilibrary.api.SpeedWiFiAccessPointInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * input_password dialog for Wifi access point
 */
public class WifiPasswordDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Built in the constructor and read when connecting.
     */
    public SpeedWiFiAccessPointInfo accessPointInfo;

    public String title;    // Dialog title
    /**
     * Starts true to match the icon and input type set at the end of createContentView; the eye
     * icon handler flips it.
     */
    public boolean passwordVisible = true;
    public View rootView;
    public XEditText passwordInput;
    /**
     * Threshold for enabling connect, overwritten in the constructor with 5 or 8.
     */
    public int minLength = 8;

    /**
     * @param title           dialog title
     * @param accessPointInfo access point shown in the dialog; a copy of it is kept
     * @param builder         builder handed to the base dialog
     */
    public WifiPasswordDialog(String title, final SpeedWiFiAccessPointInfo accessPointInfo, LibDialog.Builder builder) {
        super(builder);
        // Reported on every construction, before the dialog is shown.
        DialogEventTracker.getInstance().onPasswordDialogCreated();
        this.title = title;

        SpeedWiFiAccessPointInfo temp = new SpeedWiFiAccessPointInfo(accessPointInfo);
        this.accessPointInfo = temp;

        // A key of 5 characters enables connect when the helper reports WEP capabilities. Every
        // other case needs 8.
        if (temp!=null && WifiConnectHelper.isWep(temp.getCapabilities())) {
            minLength = 5;
        } else {
            minLength = 8;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // rootView is kept because the delayed keyboard task in onDialogShown looks up the field
        // through it.
        rootView = inflater.inflate(LibLayouts.lib_dialog_input_password, container, false);
        passwordInput = rootView.findViewById(LibIds.password);
        passwordInput.setFocusableInTouchMode(true);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the connect button is only enabled once the password is long enough
                if (dialog != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE)!=null) {
                    // With minLength 8, typing the eighth character enables connect and deleting
                    // back to seven disables it. The text color follows the enabled state.
                    if (s.length() < minLength) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(LibColors.lib_dialog_secondary_text_color));

                    } else {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(LibColors.lib_brand));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

            // Converted once for the icon bounds; at density 3.0 this is 16*3+0.5, truncated to 48
            // px.
            final int drawableSize = dpToPx(context, 16);
            passwordInput.setDrawableRightListener(new XEditText.DrawableRightListener() {
                @Override
                public void onDrawableRightClick(View view) {
                    // Saves the cursor so it can be restored after the input type changes. A
                    // selected range is replaced by a cursor at the end of the text.
                    int selectionStart = passwordInput.getSelectionStart();
                    if (selectionStart != passwordInput.getSelectionEnd()) {
                        selectionStart = passwordInput.getText().length();
                    }
                    Drawable drawable = null;
                    // The branch depends on the state before the click, and the flag flips only at
                    // the end, so each click alternates the icon and the input type.
                    if (!passwordVisible) {
                        drawable = ContextCompat.getDrawable(context, LibDrawable.lib_ic_view_on);
                        passwordInput.setInputType(0x00000090);
                    } else {
                        drawable = ContextCompat.getDrawable(context, LibDrawable.lib_ic_view);
                        passwordInput.setInputType(0x00000081);
                    }
                    passwordInput.setSelection(selectionStart);


                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to the square size first.
                    drawable.setBounds(0, 0, drawableSize, drawableSize);
                    passwordInput.setCompoundDrawables(null, null, drawable, null);
                    passwordVisible = !passwordVisible;
                }
            });

            // This initial state matches passwordVisible = true: the same icon and input type as
            // the branch taken when the password is currently hidden.
            Drawable drawable =
                    ContextCompat.getDrawable(context, LibDrawable.lib_ic_view_on);
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            passwordInput.setCompoundDrawables(null, null, drawable, null);
            passwordInput.setInputType(0x00000090);
        return rootView;
    }

    @Override public String getTitle(Context context) {
        return title;
    }

    @Override public String getMessage(Context context) {
        // No message text; the inflated content view carries the input.
        return "";
    }

    /**
     * Only the positive and negative buttons get text. Any other button gets null.
     */
    @Override public String getButtonText(Context context, LibDialog.DialogButton which) {
        switch (which) {
            case Positive:
                return context.getString(LibString.lib_password_connect);

            case Negative:
                return context.getString(LibString.lib_password_cancel);

            default:
                return null;
        }
    }

    @Override public void onButtonClicked(LibDialog.DialogButton which) {
        if (which == LibDialog.DialogButton.Positive) {
            // The dialog is dismissed before connecting, and the SSID passed on gets the prefix
            // OOA_.
            dismiss();
            DialogEventTracker.getInstance().onPasswordConnectClicked();
            WifiConnectHelper.connect("OOA_"+accessPointInfo.getSSID(),accessPointInfo.getBSSID(), passwordInput.getText().toString(), accessPointInfo.getCapabilities(),true);
        } else {
            // Any button other than positive is treated as cancel and reported as such.
            DialogEventTracker.getInstance().onPasswordCancelClicked();
            dismiss();
        }
    }

    @Override public void onClick(View v) {

    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, so 16 dp at density 2.75 gives
     * 44.5, truncated to 44. Without usable display metrics it multiplies by 3.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (context != null && context.getResources() != null &&
                context.getResources().getDisplayMetrics() != null ?
                dp * context.getResources().getDisplayMetrics().density + 0.5f : dp * 3);
    }

    @Override
    public void onDialogShown() {
        // The field starts empty, so connect stays disabled until the watcher sees enough
        // characters.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(LibColors.lib_dialog_secondary_text_color));

        // The keyboard request runs on a Timer after 200 ms, which needs rootView to be set by
        // createContentView by then.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                EditText editText = rootView.findViewById(LibIds.password);
                InputMethodManager inputMethodManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
            }
        }, 200);
    }
}
