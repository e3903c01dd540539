/*
 * Asks the user to redraw the app-lock gesture pattern and, on a match, acts on the "lock_from"
 * intent extra: it unlocks the package named in "lock_package_name", simply closes, or opens the
 * lock settings or main lock screen. onCreate must set up the pattern view before initData,
 * because the listener built there wraps patternView. Wrong patterns of at least four cells are
 * counted, and from the third counted one the toolbar overflow is opened automatically. The
 * reset-password action builds the shared dialog field. showResetPasswordDialog and
 * onRequestPermissionsResult then fill in and show that dialog according to whether a security
 * answer is stored, GET_ACCOUNTS is granted and a Google account exists.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import java.io.IOException;
import java.util.List;

import unnamed.AppLockManager;
import unnamed.PasswordChecker;
import unnamed.PatternController;
import unnamed.PreferenceHelper;
import unnamed.StatisticReporter;

/**
 * 手势密码核实界面
 */
public class LockDeleteSelfPasswordAct extends BaseActivity {

    /*--------------- 数据层 ---------------*/
    public AppLockManager lockManager;
    /**
     * Built in initPatternListener and consulted for every detected pattern; it stays null until
     * initData has run.
     */
    public PasswordChecker passwordChecker;
    /**
     * Package to unlock when the caller passes "lock_from_finish"; read from the launching intent
     * in initData.
     */
    public String lockPackageName;
    /**
     * Caller tag read from the intent; its value selects one of the four success branches in the
     * pattern listener, and any other value leaves the screen open after a correct pattern.
     */
    public String lockFrom;
    /**
     * Reset dialog created in showResetPasswordDialog and reused by onRequestPermissionsResult,
     * which does nothing while it is still null.
     */
    public AlertDialog dialog;

    /*--------------- UI 层 ---------------*/
    public LockPatternView patternView;
    /**
     * Controller that passes the pattern view's events to the detection callback set in
     * initPatternListener.
     */
    public PatternController patternListener;

    /*--------------- 其他对象层 ---------------*/
    public Toolbar toolbar;
    /**
     * Counts failed patterns of four or more cells since this activity was created; nothing resets
     * it, so once it reaches 3 every later counted failure opens the overflow menu again.
     */
    public int wrongAttempts = 0;

    /*--------------- 异步任务 ---------------*/
    public Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /*---------------------------------------
     * ----------------- 生命周期 ---------------*
     *---------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_self_password);
        initToolbar();
        // The pattern view must be found before initData, since initPatternListener hands
        // patternView to the controller and registers the listener on it.
        initPatternView(savedInstanceState);
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lock_self, menu);
        // Every menu title is rewrapped in a black foreground span covering its full length, so
        // the titles render black whatever the theme's text color is.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString spanString = new
                    SpannableString(menu.getItem(i).getTitle().toString());
            spanString.setSpan(new
                            ForegroundColorSpan(Color.BLACK),
                    0,
                    spanString.length(),
                    0);
            item.setTitle(spanString);
        }
        // Hides the second inflated item, so the menu resource must hold at least two items.
        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home and reset are handled only while the activity is neither finishing nor stopped;
        // otherwise the call falls through to the superclass and returns its result.
        if (id == android.R.id.home) {
            if (!isFinishing()) {
                if (!stopped) {
                    this.finish();
                    return true;
                }
            }
        } else if (id == R.id.action_reset_password) {
            if (!isFinishing()) {
                if (!stopped) {
                    showResetPasswordDialog();
                    return true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the GET_ACCOUNTS request made by showResetPasswordDialog when no
        // security answer is stored.
        switch (requestCode) {
            case 0: {
                // The dialog is created before the permission request, so a null dialog means no
                // reset flow is pending.
                if (dialog == null) {
                    break;
                }
                // The permission is checked again instead of being read from grantResults. A
                // denial is handled like having no Google account, so the dialog offers the
                // replace-password screen directly.
                if (ContextCompat.checkSelfPermission(LockDeleteSelfPasswordAct.this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    if (!isFinishing()) { // 若工程没结束才显示dialog，避免报错
                        if (dialog != null) {
                            dialog.show(); // 这两行代码将弹出dialog
                        }
                    }
                    // The dialog's views and buttons exist only once it has been shown, so the
                    // title, the colors and the listener are set after show().
                    TextView tv = dialog.findViewById(R.id.tv_dialog_title);
                    tv.setText(getString(R.string.lock_no_google_account));
                    Button buttonOne = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    buttonOne.setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
                    Button buttonTwo = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    buttonTwo.setTextColor(getResources().getColor(R.color.lock_dialog_negative));
                    // A View.OnClickListener on the button replaces the dialog's own handler. The
                    // dialog then no longer closes by itself and the builder's "Set" action is
                    // skipped, so the listener dismisses it explicitly.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 跳转到修改密码的界面
                            Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } else {
                    // With the permission granted, accounts of type com.google decide the path:
                    // any account leads to credential confirmation, and none leads to the
                    // replace-password screen.
                    final AccountManager accountManager = AccountManager.get(this);
                    final Account[] accounts = accountManager.getAccountsByType("com.google");
                    if (accounts.length != 0) {
                        if (!isFinishing()) { // 若工程没结束才显示dialog，避免报错
                            if (dialog != null) {
                                dialog.show(); // 这两行代码将弹出dialog
                            }
                        }
                        TextView tv = dialog.findViewById(R.id.tv_dialog_title);
                        tv.setText(getResources().getString(R.string.lock_confirm_google_account));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the first Google account is confirmed. The system prompts
                                // for its credentials, and the callback runs on a Handler created
                                // on the main thread during the click.
                                accountManager.confirmCredentials(accounts[0], new Bundle(), LockDeleteSelfPasswordAct.this, new AccountManagerCallback<Bundle>() {
                                    @Override
                                    public void run(AccountManagerFuture<Bundle> future) {
                                        try {
                                            Bundle bnd = future.getResult();
                                            // The "booleanResult" entry is true only when the
                                            // credentials were confirmed; a false value or any
                                            // caught exception leaves the user on this screen.
                                            if (bnd.getBoolean("booleanResult")) {
                                                Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        } catch (OperationCanceledException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (AuthenticatorException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Handler());
                                // Runs right after the request is issued, without waiting for the
                                // callback, so the dialog is gone while the system prompt is up.
                                dialog.dismiss();
                            }
                        });
                        Button buttonOne = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        buttonOne.setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
                        Button buttonTwo = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        buttonTwo.setTextColor(getResources().getColor(R.color.lock_dialog_negative));
                    } else {
                        // No Google account on the device: the same dialog shows the no-account
                        // title and opens LockReplacePasswordAct on confirm.
                        if (!isFinishing()) { // 若工程没结束才显示dialog，避免报错
                            if (dialog != null) {
                                dialog.show(); // 这两行代码将弹出dialog
                            }
                        }
                        TextView tv = dialog.findViewById(R.id.tv_dialog_title);
                        tv.setText(getString(R.string.lock_no_google_account));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 跳转到修改密码的界面
                                Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        Button buttonOne = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        buttonOne.setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
                        Button buttonTwo = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        buttonTwo.setTextColor(getResources().getColor(R.color.lock_dialog_negative));
                    }
                }
            }
            break;
        }
    }

    /*---------------------------------------
     * ----------------- 初始化 UI 层 ---------------*
     *---------------------------------------*/

    public final void initToolbar() {
        // Up navigation is enabled only when the layout has a toolbar; the title is set whenever
        // any action bar exists.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.applock);
        }
    }

    public final void initPatternView(Bundle savedInstanceState) {
        // 密码输入的 view
        patternView = findViewById(R.id.unlock_pattern_view);

        // 圆点样式
        patternView.setGesturePatternItemInside(R.drawable.lock_self_item_inside);
        // 手势绘制线变成错误的错误时圆点里面原有的内圆
        patternView.setResGesturePatternIteInsideWrong(R.drawable.lock_gesture_item_inside_wrong);
        // 手势绘制线
        patternView.setGesturePatternSelected(R.drawable.lock_self_selected);
        // 手势绘制线变成错误的错误时圆点外圈的样式
        patternView.setGesturePatternSelectedWrong(R.drawable.lock_gesture_selected_wrong);
    }

    public final void showResetPasswordDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog hosts it through setView; it supplies the
        // tv_dialog_title view used by the branches below.
        final View view = inflater.inflate(R.layout.dialog_lock_message, null);
        // Each call builds a fresh dialog and overwrites the field, which
        // onRequestPermissionsResult then reuses.
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.lock_dialog_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton(getString(R.string.lock_dialog_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Default positive action, kept only in the branch where a security answer
                        // exists; the other branches replace this button's click handling.
                        LockUnlearnPasswordAct.launchInNewTask(LockDeleteSelfPasswordAct.this);
                    }
                })
                .setView(view).create();
        StatisticReporter.reportEvent(LockDeleteSelfPasswordAct.this, "unlock_self");
        // The sentinel default marks that no security answer is stored; only then does the flow
        // fall back to the Google-account or replace-password path.
        String answer = PreferenceHelper.getInstance().getString("key_security_question_answer", "key_security_question_answer_not_set");
        if (TextUtils.equals(answer, "key_security_question_answer_not_set")) {
            StatisticReporter.reportEvent(LockDeleteSelfPasswordAct.this, "unlock_self_pwd_not_set");
            if (ContextCompat.checkSelfPermission(LockDeleteSelfPasswordAct.this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                // Requests GET_ACCOUNTS with request code 0. The dialog stays hidden until
                // onRequestPermissionsResult decides which variant to show.
                ActivityCompat.requestPermissions(LockDeleteSelfPasswordAct.this, new String[]{Manifest.permission.GET_ACCOUNTS}, 0);
            } else {
                final AccountManager accountManager = AccountManager.get(LockDeleteSelfPasswordAct.this);
                final Account[] accounts = accountManager.getAccountsByType("com.google");
                if (accounts.length != 0) {
                    // Same account check as in onRequestPermissionsResult, reached here when the
                    // permission is already held.
                    if (!isFinishing()) { // 若工程没结束才显示dialog，避免报错
                        if (dialog != null) {
                            dialog.show(); // 这两行代码将弹出dialog
                        }
                    }
                    TextView tv = dialog.findViewById(R.id.tv_dialog_title);
                    tv.setText(getResources().getString(R.string.lock_confirm_google_account));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            accountManager.confirmCredentials(accounts[0], new Bundle(), LockDeleteSelfPasswordAct.this, new AccountManagerCallback<Bundle>() {
                                @Override
                                public void run(AccountManagerFuture<Bundle> future) {
                                    try {
                                        Bundle bnd = future.getResult();
                                        if (bnd.getBoolean("booleanResult")) {
                                            Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    } catch (OperationCanceledException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (AuthenticatorException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Handler());
                            dialog.dismiss();
                        }
                    });
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.lock_dialog_negative));
                } else {
                    if (!isFinishing()) { // 若工程没结束才显示dialog，避免报错
                        if (dialog != null) {
                            dialog.show(); // 这两行代码将弹出dialog
                        }
                    }
                    TextView tv = dialog.findViewById(R.id.tv_dialog_title);
                    tv.setText(getString(R.string.lock_no_google_account));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 跳转到修改密码的界面
                            Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockReplacePasswordAct.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.lock_dialog_negative));
                }
            }
        } else {
            // A security answer exists, so the dialog keeps its builder buttons: Later does
            // nothing and Set launches LockUnlearnPasswordAct in a new task.
            if (!isFinishing()) { // 若工程没结束才显示dialog，避免报错
                if (dialog != null) {
                    dialog.show(); // 这两行代码将弹出dialog
                }
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.secondary_text_default_material_light));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.lock_dialog_negative));
        }
    }

    /*---------------------------------------
     * ----------------- 初始化 数据层 ---------------*
     *---------------------------------------*/

    public final void initData() {
        // 初始化数据
        lockManager = AppLockManager.getInstance();
        // 传递过来的包名
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        lockFrom = getIntent().getStringExtra("lock_from");
        // 初始化 pattern listener
        initPatternListener();
        //  记录用户启动 LockDeleteSelfPasswordAct 界面
        StatisticReporter.reportLockShow("unlock_self");
    }


    /*---------------------------------------
     * ----------------- pattern 监听 ---------------*
     *---------------------------------------*/

    public final void initPatternListener() {
        // A new checker and controller are made on each call; the controller wraps patternView, so
        // initPatternView must already have run.
        passwordChecker = new PasswordChecker(this);
        patternListener = new PatternController(patternView);
        patternListener.setOnPatternDetectedListener(new PatternController.OnPatternListener() {

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                // On a correct pattern, success is reported and the view shows the correct state
                // before lockFrom is examined. Only the "lock_from_finish" branch unlocks
                // lockPackageName before closing.
                if (passwordChecker.checkPattern(pattern)) {
                    // 密码正确
                    StatisticReporter.reportUnlockSuccess("unlock_self");
                    // 手势变正确的状态
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                    if (lockFrom.equals("lock_from_finish")) {
                        lockManager.unlockPackage(lockPackageName);
                        finish();
                    } else if (lockFrom.equals("lock_from_setting")) {
                        finish();
                    } else if (lockFrom.equals("lock_from_unlock")) {
                        Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockSettingAct.class);
                        startActivity(intent);
                        finish();
                    } else if (lockFrom.equals("lock_from_lock_main_activity")) {
                        Intent intent = new Intent(LockDeleteSelfPasswordAct.this, LockMasterAct.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // 密码错误
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    // Patterns shorter than four cells show as wrong but are not counted. Example:
                    // failed attempts of 3, 5, 4 and 6 cells bring the count to 0, 1, 2 and 3, so
                    // the overflow opens on the fourth attempt.
                    if (pattern.size() >= 4) {
                        wrongAttempts++;
                    }
                    if (wrongAttempts >= 3) {
                        // Opens the toolbar's overflow menu without a tap, so its items are
                        // offered after repeated failures.
                        Toolbar barToolbar = findViewById(R.id.toolbar);
                        barToolbar.showOverflowMenu();
                    }

                    int delay = 200;
                    // Posting on the view runs the clear on the main thread after 200 ms; each
                    // failure posts one more clear.
                    patternView.postDelayed(clearPatternTask, delay);
                }
            }
        });

        // listener
        patternView.setOnPatternListener(patternListener);

        // 震动
        patternView.setTactileFeedbackEnabled(true);
    }

}
