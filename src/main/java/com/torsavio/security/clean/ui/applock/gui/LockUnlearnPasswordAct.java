/*
 * Handles the security question used to recover from a forgotten pattern, in one of two modes
 * chosen by the "mode" extra. In set mode the user picks a question from a spinner and a date.
 * Both are stored in PreferenceHelper, as the question index and a "year:month:day" answer string.
 * In answer mode the stored question is shown as text; a matching date opens
 * LockReplacePasswordAct, and a mismatch only shows a toast. mode is read first in onCreate
 * because the toolbar title and view setup both depend on it.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.base.BaseActivity;

import unnamed.PreferenceHelper;
import unnamed.StatisticReporter;

public class LockUnlearnPasswordAct extends BaseActivity {
    /**
     * Intent extra key; its value is one of the two MODE constants below.
     */
    private static final String EXTRA_MODE = "mode";
    private static final String TAG = "LockUnlearnPasswordAct";
    private static final int MODE_SET_QUESTION = 0;
    private static final int MODE_ANSWER_QUESTION = 1;
    public Toolbar toolbar;
    public int mode;

    public AppCompatSpinner questionSpinner;
    public AppCompatButton confirmButton;
    public DatePicker datePicker;

    /**
     * Opens answer mode; FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context, which
     * Android otherwise rejects.
     */
    public static void launchInNewTask(Context context) {
        Intent intent = new Intent(context, LockUnlearnPasswordAct.class);
        intent.putExtra(EXTRA_MODE, MODE_ANSWER_QUESTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens set mode without FLAG_ACTIVITY_NEW_TASK, so the context passed here should be an
     * activity.
     */
    public static void launchDefault(Context context) {
        Intent intent = new Intent(context, LockUnlearnPasswordAct.class);
        intent.putExtra(EXTRA_MODE, MODE_SET_QUESTION);
        context.startActivity(intent);
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_action_bar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mode == MODE_SET_QUESTION ? R.string.set_a_question_button
                    : R.string.answer_the_security_question);
        }
    }

    public final void initModeViews(Bundle savedInstanceState) {
        if (mode == MODE_SET_QUESTION) {
            initSetQuestionViews();
        } else {
            initAnswerViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing extra defaults to set mode; any value other than MODE_SET_QUESTION, including
        // unknown ones, leads to answer mode in initModeViews.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SET_QUESTION);
        Log.d(TAG, "onCreate mode:" + mode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luban_lock_unlearn_password);
        initToolbar();
        initModeViews(savedInstanceState);
        reportForgotPassword();
    }

    public final void initAnswerViews() {
        Log.d(TAG, "initAnswerSecurityQuestionViews");
        TextView titleView = findViewById(R.id.luban_title_secure);
        titleView.setText(R.string.answer_to_secure);
        TextView questionView = findViewById(R.id.security_question_text);
        questionView.setVisibility(View.VISIBLE);
        questionSpinner = findViewById(R.id.security_question_spinner);
        questionSpinner.setVisibility(View.GONE);
        // The index is the spinner position saved in set mode; with none saved, the first question
        // is shown. It indexes the array directly, so it must stay within the size of
        // security_questions_list_public.
        int index = PreferenceHelper.getInstance().getInt(
                "key_security_question_index", 0);
        String[] questions = getResources().getStringArray(R.array.security_questions_list_public);
        questionView.setText(questions[index]);

        confirmButton = findViewById(R.id.select_security_question_ok_btn);
        Drawable drawable = confirmButton.getBackground();
        int mainColor = getResources().getColor(R.color.primary_color);
        // MULTIPLY tints the button background with the primary color while keeping its own
        // shading.
        drawable.setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY);

        datePicker = findViewById(R.id.security_date_picker);
        confirmButton.setOnClickListener(view -> {
            // DatePicker months are zero-based, hence month + 1 below. For example, 7 May 1990
            // gives year 1990, month 4 and day 7, and so the string "1990:5:7".
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            // The answer is the picked date as "year:month:day"
            String strDate = String.valueOf(year) + ":" + (month + 1)  + ":" + String.valueOf(day);
            // The default used when no answer was saved contains no colons, so it can never equal
            // a built date and the check fails.
            String savedAnswer = PreferenceHelper.getInstance().getString(
                    "key_security_question_answer", "key_security_question_answer_not_set");
            Log.d(TAG, "security answer submitted");
            // The comparison is exact, so both modes must build the string the same way, without
            // zero padding.
            if (savedAnswer != null && savedAnswer.equals(strDate)) {
                // Success goes straight to the replacement pattern screen, and finish drops this
                // one from the back stack.
                startActivity(new Intent(this, LockReplacePasswordAct.class));
                finish();
            } else {
                Toast.makeText(this,
                        R.string.toast_security_answer_wrong,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void reportForgotPassword() {
        // The mode number is appended so reports tell set (0) from answer (1) visits.
        StatisticReporter.reportForgetPassword("forget_password mode = " + mode);
    }

    public final void initSetQuestionViews() {
        Log.d(TAG, "initSetSecurityQuestionViews");

        View questionView = findViewById(R.id.security_question_text);
        questionView.setVisibility(View.GONE);
        questionSpinner = findViewById(R.id.security_question_spinner);
        questionSpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.security_questions_list_public, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        questionSpinner.setAdapter(adapter);

        confirmButton = findViewById(R.id.select_security_question_ok_btn);
        Drawable drawable = confirmButton.getBackground();
        int mainColor = getResources().getColor(R.color.primary_color);
        drawable.setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY);

        datePicker = findViewById(R.id.security_date_picker);
        confirmButton.setOnClickListener(v -> {
            // The spinner position becomes the stored index that answer mode uses on the same
            // string array.
            int selPos = questionSpinner.getSelectedItemPosition();
            int year = datePicker.getYear();
            int month = datePicker.getMonth();
            int day = datePicker.getDayOfMonth();
            // Built exactly as in answer mode so the later comparison can match.
            String strDate = String.valueOf(year) + ":" + (month + 1)  + ":" + String.valueOf(day);
            Log.d(TAG, "security question set");
            // Index and answer are stored under separate keys; both are overwritten each time a
            // question is set.
            PreferenceHelper.getInstance().putInt(
                    "key_security_question_index", selPos);
            PreferenceHelper.getInstance().putString(
                    "key_security_question_answer", strDate);
            // finish only marks the activity to close, so the report after it still runs.
            finish();
            StatisticReporter.reportForgetPassword("security_question_ok");
        });
    }
}
