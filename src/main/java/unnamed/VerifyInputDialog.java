/*
 * Dialog fragment that collects a name and an ID card number, checks them locally and starts a
 * verification request. onCreate compiles both patterns and reads the arguments. onViewCreated
 * wires the views, theme, input filters and toast animations, and it must run before clicks or
 * toasts, which use the views it sets. Each InputWatcher stores a Boolean pattern result on its
 * EditText under the tag key ViewIds.btn_submit, while the submit button keeps an Integer status
 * of 0, 1 or 2 under that same key. A submit click re-checks the fields and toasts the first
 * failure; with no failure, it runs VerifyRequest through GuideHandler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapphost.AppbrandContext;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 输入姓名身份证信息弹框
 */
public class VerifyInputDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Read from the argument "KEY_UID" with an empty-string default; it stays null when the
     * fragment has no arguments.
     */
    public String uid;
    /**
     * Exit button label from "KEY_L_BTN_TXT", falling back to the exit string resource.
     */
    public CharSequence exitButtonText;
    /**
     * Origin of the dialog, read from "KEY_FROM" with "duration" as the default; only that value
     * makes the exit button notify VerifyDialogManager.
     */
    public String from;
    public EditText nameInput;
    public EditText cardInput;
    /**
     * Holds the submit status as an Integer view tag under ViewIds.btn_submit, written only by
     * updateSubmitState and read by onClick and InputWatcher.
     */
    public View submitButton;
    public ProgressBar progressBar;
    public TextView submitTextView;
    /**
     * Its visibility doubles as the toast-showing flag: while it is VISIBLE, the next click only
     * dismisses the toast.
     */
    public View toastLayout;
    public TextView toastText;
    public Animation hideAnimation;
    public Animation showAnimation;
    /**
     * Starts the fade-out; ShowToastRunnable posts it with a delay, and onClick runs it at once.
     */
    public Runnable hideToastRunnable;
    public Pattern namePattern;
    /**
     * Matches exactly 15 digits, exactly 18 digits, or 17 digits followed by X or x.
     */
    public Pattern cardPattern;

    /**
     * Its Y position caps how far the landscape layout scrolls when the keyboard shows.
     */
    public View inputAnchor;


    @Override
    public BaseFragmentHost attachActivity(@NonNull FragmentActivity activity) {
        super.attachActivity(activity);
        return this;
    }

    /**
     * Fluent form of attachActivity that keeps the VerifyInputDialog type, so it can be chained
     * with withListener.
     */
    public VerifyInputDialog withActivity(@NonNull FragmentActivity activity) {
        super.attachActivity(activity);
        return this;
    }

    public VerifyInputDialog withListener(BaseFragmentHost.Listener listener) {
        super.setListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        // While the toast is visible, a click anywhere only hides it: the delayed hide is
        // cancelled, the fade-out runs now, and the click goes no further.
        boolean hasToast = toastLayout != null && toastLayout.getVisibility() == View.VISIBLE;
        if (hasToast) {
            toastLayout.removeCallbacks(hideToastRunnable);
            hideToastRunnable.run();
            return;
        }

        if (ViewIds.btn_submit == v.getId()) {
            //检测本地数据
            Object type = submitButton.getTag(ViewIds.btn_submit);
            if (!Objects.equals(type, 1)) {
                validateField(null);
            } else {
                // Status 2 is set before the checks, so the button shows progress and InputWatcher
                // stops changing the status; a failed check sets it back to 1.
                updateSubmitState(2);
                final String name = nameInput.getText().toString();
                final String cardId = cardInput.getText().toString();
                // validateField returns true when a field fails. The name is checked first, and
                // the || skips the card check after a name failure, so at most one toast shows.
                if (validateField(null)) {
                    updateSubmitState(1);
                } else {
                    // The keyboard is closed from whichever input has focus, or from cardInput
                    // when the name input does not.
                    final EditText focusInput = nameInput.hasFocus() ? nameInput : cardInput;
                    KeyboardUtils.hideSoftInput(focusInput, focusInput.getContext());
                    VerifyCallback callback = new VerifyCallback(this);
                    // The button is left at status 2 while VerifyRequest runs on Executors2's
                    // executor with a VerifyCallback tied to this dialog.
                    GuideHandler.execute(new VerifyRequest(this, name, cardId, callback), Executors2.getExecutor(), true);
                }
            }
        } else if (ViewIds.btn_exit == v.getId()) {
            // 点击取消
            if ("duration".equals(from)) {
                VerifyDialogManager.onDurationExit();
            }
            dismissAllowingStateLoss();
        } else if (ViewIds.btn_help == v.getId()) {
            // Falls back to AppbrandContext's current activity when the fragment has none. With
            // neither activity, or when no FAQ intent is built, the help click does nothing.
            Activity activity = getActivity();
            if (activity == null) {
                activity = AppbrandContext.getInst().getCurrentActivity();
            }
            if (activity != null) {
                long id = AntiAddictionMgr.inst().getFAQItemId();
                final Intent faqIntent = FaqIntentFactory.createFaqIntent(activity, id, AppbrandContext.getInst().getInitParams(), AppInfoProvider.getInstance().getAppInfo());
                if (faqIntent != null) {
                    activity.startActivity(faqIntent);
                }
            }
        } else if (ViewIds.iv_card_clear == v.getId()) {
            cardInput.setText("");
        } else if (ViewIds.iv_name_clear == v.getId()) {
            nameInput.setText("");
        } else {
            // Other view ids fall through to the superclass click handling.
            super.onClick(v);
        }
    }

    /**
     * These static accessors let other classes, such as ShowToastRunnable, read this dialog's
     * fields and call its methods through a dialog reference.
     */
    public static Animation getShowAnimation(VerifyInputDialog dialog) {
        return dialog.showAnimation;
    }

    public static String getFrom(VerifyInputDialog dialog) {
        return dialog.from;
    }

    public static String getUid(VerifyInputDialog dialog) {
        return dialog.uid;
    }

    public static Runnable getHideToastRunnable(VerifyInputDialog dialog) {
        return dialog.hideToastRunnable;
    }

    public static EditText getNameInput(VerifyInputDialog dialog) {
        return dialog.nameInput;
    }

    public static void updateSubmitState(VerifyInputDialog dialog, int status) {
        dialog.updateSubmitState(status);
    }

    public static boolean validateField(VerifyInputDialog dialog, EditText editText) {
        return dialog.validateField(editText);
    }

    public static View getToastLayout(VerifyInputDialog dialog) {
        return dialog.toastLayout;
    }

    public static EditText getCardInput(VerifyInputDialog dialog) {
        return dialog.cardInput;
    }

    public static Animation getHideAnimation(VerifyInputDialog dialog) {
        return dialog.hideAnimation;
    }

    /**
     * Same as the instance showToast: it sets the text now and posts the display to the toast
     * view's queue, so ShowToastRunnable reads the measured width later rather than during this
     * call.
     */
    public static void showToast(VerifyInputDialog dialog, String txt) {
        dialog.toastText.setText(txt);
        dialog.toastLayout.post(new ShowToastRunnable(dialog));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The patterns are compiled before the arguments check, so they exist even without
        // arguments; onViewCreated passes them to the InputWatchers, which match against them on
        // every edit.
        namePattern = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
        cardPattern = Pattern.compile("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)");

        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        uid = arguments.getString("KEY_UID", "");
        exitButtonText = arguments.getCharSequence("KEY_L_BTN_TXT", DimensionUtils.getString(MiniAppStringIds.microapp_g_health_vg_btn_exit));
        from = arguments.getString("KEY_FROM", "duration");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclassed to catch touch-ups outside the window and close the keyboard before the
        // normal touch handling.
        AppDialog dialog = new AppDialog(getActivity(), getTheme()) {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                Window window = getWindow();
                if (window == null) {
                    return super.onTouchEvent(event);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        final int x = (int) event.getX();
                        final int y = (int) event.getY();
                        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
                        final View decorView = window.getDecorView();
                        // Outside means beyond the decor view bounds widened by the window touch
                        // slop; for example, with a slop of 16, x = -10 still counts as inside.
                        if (x < -slop || y < -slop
                                || x > (decorView.getWidth() + slop)
                                || y > (decorView.getHeight() + slop)) {
                            //点击窗口外部，如果窗口内存在键盘，先收起来
                            hideKeyboard(VerifyInputDialog.this);
                        }
                        return super.onTouchEvent(event);
                    } else {
                        return super.onTouchEvent(event);
                    }
                }
            }
        };
        // The bit with value 2 in flags makes the dialog cancelable, and the bit with value 1
        // allows canceling by touching outside.
        boolean isCancelable = (flags & 2) != 0;
        dialog.setCancelable(isCancelable);
        // When the dialog is not cancelable, this listener consumes BACK by returning true for it
        // and lets every other key through.
        dialog.setOnKeyListener(isCancelable ? null : new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return KeyEvent.KEYCODE_BACK == keyCode;
            }
        });
        boolean isCancelableOutside = (flags & 1) != 0;
        dialog.setCanceledOnTouchOutside(isCancelableOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.microapp_m_dialog_verify_input, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the activity window, then resets the dialog position as if the keyboard were
        // hidden.
        KeyboardUtils.refreshActivityWindow(getActivity());
        adjustWindowForKeyboard(false, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window != null) {
            // Without a view, neither window setting below is applied.
            final View view = getView();
            if (view == null) {
                return;
            }
            // The window is made full screen and set to SOFT_INPUT_ADJUST_NOTHING, so the keyboard
            // neither resizes nor pans it; positioning for the keyboard is left to
            // adjustWindowForKeyboard.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputAnchor = view.findViewById(ViewIds.v_input_anchor);

        TextView exitButton = view.findViewById(ViewIds.btn_exit);
        exitButton.setText(exitButtonText);
        exitButton.setOnClickListener(this);
        //主题
        exitButton.setTextColor(Color.parseColor(ThemeConfig.getInstance().getSecondaryTextColor()));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        //颜色
        drawable.setStroke((int) DimensionUtils.dpToPx(view.getContext(), 0.5f), 0x1a000000);
        drawable.setColor(ContextCompat.getColor(exitButton.getContext(), ColorIds.microapp_m_white));
        //弧度
        drawable.setCornerRadius(DimensionUtils.dpToPx(view.getContext(), ThemeConfig.getInstance().getCornerRadius()));
        exitButton.setBackground(drawable);

        submitButton = view.findViewById(ViewIds.btn_submit);
        progressBar = view.findViewById(ViewIds.btn_submit_pro);
        submitTextView = view.findViewById(ViewIds.btn_submit_txt);
        submitButton.setOnClickListener(this);

        int color = Color.parseColor(ThemeConfig.getInstance().getPrimaryTextColor());
        submitTextView.setTextColor(color);
        // The loading drawable is used only if it is a RotateDrawable; it is then made to turn a
        // full 360 degrees and tinted with the primary text color. Otherwise the progress bar
        // keeps its default drawable.
        Drawable drawableRotate = view.getContext().getDrawable(DrawableIndex.microapp_m_loading_progress);
        if (drawableRotate instanceof RotateDrawable) {
            ((RotateDrawable) drawableRotate).setToDegrees(360f);
            Drawable inner = ((RotateDrawable) drawableRotate).getDrawable();
            if (inner != null) {
                inner.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
            progressBar.setIndeterminateDrawable(drawableRotate);
        }


        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        //颜色
        drawable1.setColor(Color.parseColor(ThemeConfig.getInstance().getPrimaryColor()));
        //弧度
        drawable1.setCornerRadius(DimensionUtils.dpToPx(view.getContext(), ThemeConfig.getInstance().getCornerRadius()));
        submitButton.setBackground(drawable1);

        // Starts as not submittable until InputWatcher sees a matching name and a card of 15 or
        // more characters.
        updateSubmitState(0);

        View helpView = view.findViewById(ViewIds.btn_help);
        helpView.setOnClickListener(this);
        nameInput = view.findViewById(ViewIds.et_name);
        View clearName = view.findViewById(ViewIds.iv_name_clear);
        clearName.setOnClickListener(this);
        // The focus and text listeners share the input's clear button, which shows only while that
        // input is focused and non-empty.
        nameInput.setOnFocusChangeListener(new FocusListener(nameInput, clearName));
        nameInput.addTextChangedListener(new InputWatcher(nameInput, clearName, namePattern));
        ViewUtils.setupEditText(nameInput);
        cardInput = view.findViewById(ViewIds.et_card);
        View clearCard = view.findViewById(ViewIds.iv_card_clear);
        clearCard.setOnClickListener(this);
        cardInput.setOnFocusChangeListener(new FocusListener(cardInput, clearCard));
        cardInput.addTextChangedListener(new InputWatcher(cardInput, clearCard, cardPattern));
        ViewUtils.setupEditText(cardInput);
        // The first filter keeps an edit only if every inserted character is a digit, X or x.
        // Otherwise it returns the text being replaced, so nothing changes; for example, pasting
        // "12a" into an empty field inserts nothing. Character.isDigit also accepts non-ASCII
        // digits, which later fail the \d in cardPattern. The length filter then caps the field at
        // 18 characters.
        cardInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
                final String newStr = source == null ? "" : source.toString();
                final String oldStr = spanned == null ? "" : spanned.toString();
                boolean allIllChar = true;
                for (int i = 0; i < newStr.length(); i++) {
                    final char cs = newStr.charAt(i);
                    if (!(Character.isDigit(cs) || 'X' == cs || 'x' == cs)) {
                        allIllChar = false;
                        break;
                    }
                }
                return allIllChar ? null : (dstart != dend ? oldStr.substring(dstart, dend) : "");
            }
        }, new InputFilter.LengthFilter(18)});

        toastLayout = view.findViewById(ViewIds.ll_toast);
        toastText = view.findViewById(ViewIds.tv_toast);

        // Fade-in over 500 ms that holds its end state; its start makes the toast visible, and its
        // end clears the animation.
        showAnimation = new AlphaAnimation(0.0F, 1.0F);
        showAnimation.setDuration(500L);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new ViewUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                final View root = toastLayout;
                if (root == null) {
                    return;
                }
                root.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                final View root = toastLayout;
                if (root == null) {
                    return;
                }
                root.clearAnimation();
            }
        });

        // Fade-out over 500 ms. At its end the toast becomes INVISIBLE, which keeps its layout
        // space and tells onClick that the toast is gone.
        hideAnimation = new AlphaAnimation(1.0F, 0.0F);
        hideAnimation.setDuration(500L);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new ViewUtils.AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                final View root = toastLayout;
                if (root == null) {
                    return;
                }
                root.clearAnimation();
                root.setVisibility(View.INVISIBLE);
            }
        });

        // Replaces any running toast animation with the fade-out, and does nothing if the view is
        // gone.
        hideToastRunnable = new Runnable() {
            @Override
            public void run() {
                final View root = toastLayout;
                if (root == null) {
                    return;
                }
                root.clearAnimation();
                root.startAnimation(hideAnimation);
            }
        };
    }

    /**
     * 弹出提示信息
     *
     * @param txt 提示信息
     */
    public final void showToast(String txt) {
        toastText.setText(txt);
        toastLayout.post(new ShowToastRunnable(this));
    }

    /**
     * 更新提交按钮状态
     *
     * @param status 0不可提交，1可提交，2提交中
     */
    public final void updateSubmitState(int status) {
        // The status is boxed to an Integer tag, which onClick and InputWatcher compare with 1 and
        // 2; status 0 dims the button to 70% opacity.
        submitButton.setTag(ViewIds.btn_submit, status);
        submitButton.setAlpha(status == 0 ? 0.7f : 1.0f);
        if (status == 2) {
            progressBar.setVisibility(View.VISIBLE);
            submitTextView.setText(MiniAppStringIds.microapp_g_health_vi_btn_submit_now);
        } else {
            progressBar.setVisibility(View.GONE);
            submitTextView.setText(MiniAppStringIds.microapp_g_health_vi_btn_submit);
        }
    }

    /**
     * Hides the keyboard from the focused input, using cardInput when nameInput lacks focus.
     */
    public static void hideKeyboard(VerifyInputDialog verifyInputDialog) {
        final EditText editText = verifyInputDialog.nameInput.hasFocus() ? verifyInputDialog.nameInput : verifyInputDialog.cardInput;
        KeyboardUtils.hideSoftInput(editText, editText.getContext());
    }

    /**
     * 根据键盘状态调整窗口位置
     */
    public boolean adjustWindowForKeyboard(boolean shown, int keyboardHeight) {
        // Each early return skips the move when the dialog, activity or window is missing; every
        // path returns whether an input has focus.
        final Dialog localDialog = getDialog();
        if (localDialog == null) {
            return hasInputFocus();
        }
        final Activity localActivity = getActivity();
        if (localActivity == null) {
            return hasInputFocus();
        }
        final Window window = localDialog.getWindow();
        if (window == null) {
            return hasInputFocus();
        }
        final WindowManager.LayoutParams attributes = window.getAttributes();
        if (shown) {
            // Moves the window up by half the keyboard height, for example y = -400 for an 800 px
            // keyboard; when the keyboard hides, y goes back to 0.
            attributes.y = -keyboardHeight / 2;
        } else {
            attributes.y = 0;
        }
        window.setAttributes(attributes);
        final boolean horizontal = localActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the decor view is also scrolled, to keep the inputs clear of the keyboard.
        if (horizontal) {
            final View decorView = window.getDecorView();
            if (shown) {
                //窗口高 - 键盘高度
                int px = DimensionUtils.getScreenHeight(localActivity) - keyboardHeight;
                //弹出键盘后的距离
                int py = decorView.getMeasuredHeight() - px;
                //如果Y轴为负值，或者弹出键盘后的距离大于锚点的位置
                if (py > inputAnchor.getY() || py < 0) {
                    //滚动到锚点位置
                    py = (int) inputAnchor.getY();
                }
                // Example: with a 1080 screen, a 600 keyboard and a decor height of 700, px = 480
                // and py = 220; an anchor at 150 caps the scroll at 150. A decor height of 400
                // gives py = -80, which is also replaced by the anchor Y.
                decorView.scrollTo(0, py);
            } else {
                decorView.scrollTo(0, 0);
            }
        }
        return hasInputFocus();
    }

    /**
     * Returns true when a field fails. With null, both fields are checked, the card only if the
     * name passes. With one input, empty text returns true without a toast, and other text goes to
     * that input's validator.
     */
    public final boolean validateField(@Nullable EditText editText) {
        if (editText == null) {
            return validateName() || validateCard();
        } else {
            if (TextUtils.isEmpty(editText.getText())) {
                return true;
            }
            return editText.equals(nameInput) ? validateName() : validateCard();
        }
    }

    //验证姓名
    public final boolean validateName() {
        boolean ill = false;
        // The tag is the Boolean that InputWatcher stores; a missing tag, as before any edit,
        // counts as failing. The toast message depends on whether the text is empty or present but
        // not matching.
        if (!Boolean.TRUE.equals(nameInput.getTag(ViewIds.btn_submit))) {
            int err = TextUtils.isEmpty(nameInput.getText())
                    ? MiniAppStringIds.microapp_g_health_vi_name_empty
                    : MiniAppStringIds.microapp_g_health_vi_name_ill;
            showToast(getString(err));
            ill = true;
        }
        return ill;
    }

    //验证身份证
    public final boolean validateCard() {
        boolean ill = false;
        // Same rule as validateName, applied to the card input and its messages.
        if (!Boolean.TRUE.equals(cardInput.getTag(ViewIds.btn_submit))) {
            int err = TextUtils.isEmpty(cardInput.getText())
                    ? MiniAppStringIds.microapp_g_health_vi_card_empty
                    : MiniAppStringIds.microapp_g_health_vi_card_ill;
            showToast(getString(err));
            ill = true;
        }
        return ill;
    }

    /**
     * The null checks let this run before onViewCreated has set the inputs.
     */
    public final boolean hasInputFocus() {
        if (nameInput != null && nameInput.hasFocus()) {
            return true;
        }
        //noinspection RedundantIfStatement
        if (cardInput != null && cardInput.hasFocus()) {
            return true;
        }
        return false;
    }

    /**
     * TextWatcher 控制清除按钮显示，并更新提交按钮状态
     */
    public class InputWatcher implements TextWatcher {
        public EditText editText;
        public View hintView;
        public Pattern pattern;

        public InputWatcher(EditText editText, View hintView, Pattern pattern) {
            this.editText = editText;
            this.hintView = hintView;
            this.pattern = pattern;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String txt = s.toString();
            if (editText.hasFocus() && !TextUtils.isEmpty(txt)) {
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.INVISIBLE);
            }
            // The stored tag is true only for text of two or more characters that fully matches,
            // so a single character is always false, and a one-character name never passes.
            boolean illegal = txt.length() > 1 && pattern.matcher(txt).matches();
            editText.setTag(ViewIds.btn_submit, illegal);
            if (Objects.equals(submitButton.getTag(ViewIds.btn_submit), 2)) {
                return;
            }


            Object tag = nameInput.getTag(ViewIds.btn_submit);
            String idTxt = String.valueOf(cardInput.getText());
            // Submit becomes available once the name matches and the card has at least 15
            // characters. The card pattern is checked only on submit, so 16 digits enable the
            // button but then fail validateCard. Status 2 is left as it is during a request.
            if (Boolean.TRUE.equals(tag) && idTxt.length() >= 15) {
                updateSubmitState(1);
            } else {
                updateSubmitState(0);
            }
        }
    }

    //焦点监听器
    public class FocusListener implements View.OnFocusChangeListener {
        public EditText editText;
        public View hintView;

        public FocusListener(EditText editText, View hintView) {
            this.editText = editText;
            this.hintView = hintView;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            hintView.setVisibility(hasFocus && !TextUtils.isEmpty(editText.getText()) ? View.VISIBLE : View.INVISIBLE);
            //失去焦点且焦点仍在输入框内时校验当前输入框
            if (!hasFocus && (nameInput.hasFocus() || cardInput.hasFocus())) {
                // The result is ignored; only the toast matters, and an empty input shows none.
                validateField(editText);
            }
        }
    }
}
