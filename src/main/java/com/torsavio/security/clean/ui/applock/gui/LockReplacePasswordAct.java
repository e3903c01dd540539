/*
 * Lets the user draw and confirm a new unlock pattern, saves it and returns RESULT_OK to the
 * caller. onCreate sets up the toolbar and views. initViews then builds a LockPresenter with this
 * activity as its callback, and a PatternController. That controller forwards each detected
 * pattern to the presenter, along with the first drawing kept in chosenPattern and the current
 * stage. The LockPatternCallback overrides here let the presenter set the stage, message, input
 * state and kept pattern, so stage and chosenPattern are the state shared between drawings.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.ui.applock.databases.bean.LockStage;
import com.torsavio.security.clean.ui.base.BaseActivity;

import java.util.List;

import unnamed.LockPatternCallback;
import unnamed.LockPresenter;
import unnamed.PasswordChecker;
import unnamed.PatternController;
import unnamed.ToastUtils;

public class LockReplacePasswordAct extends BaseActivity
        implements View.OnClickListener, LockPatternCallback {

    public Toolbar toolbar;
    public LockPatternView patternView;
    public PasswordChecker patternHelper;
    public PatternController patternListener;
    public LockPresenter presenter;
    public TextView messageText;
    public List<LockPatternView.Cell> chosenPattern = null;
    public LockStage stage = LockStage.Introduction;

    /**
     * Posted after a wrong pattern so the Wrong display stays visible briefly before the grid is
     * wiped.
     */
    public Runnable resetRunnable = new Runnable() {

        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * patternView must be found before initPatternListener runs, because the controller wraps it
     * and the listener is attached to it. A fresh start begins at Introduction; on recreation the
     * saved pattern string is parsed back into cells and the stage comes back from its saved
     * ordinal.
     */
    public final void initViews(Bundle savedInstanceState) {
        messageText = findViewById(R.id.lockMessageText);
        patternView = findViewById(R.id.gestureLockView);
        patternView.setGesturePatternItemInside(R.drawable.mars_digital_inside);
        patternView.setResGesturePatternIteInsideWrong(R.drawable.mars_digital_inside_wrong);
        patternView.setGesturePatternSelected(R.drawable.mars_digital_selected);
        patternView.setGesturePatternSelectedWrong(R.drawable.mars_digital_selected_wrong);
        patternView.setForceNotHide(true);
        presenter = new LockPresenter(this, this);
        initPatternListener();

        if (savedInstanceState == null) {
            presenter.setStage(LockStage.Introduction);
        } else {
            String pattern = savedInstanceState.getString("chosenPattern");
            if (pattern != null) {
                chosenPattern = PasswordChecker.parsePattern(pattern);
            }
            // The stored int is an enum ordinal; a missing key reads as 0, the first LockStage
            // constant, and a value outside the enum's range would throw.
            LockStage stage = LockStage.values()[savedInstanceState
                    .getInt("uiStage")];
            presenter.setStage(stage);
        }
    }

    @Override
    public void showMessageRes(int messageRes) {
        messageText.setText(messageRes);
    }

    @Override
    public void onPatternConfirmed() {
        // Persists the pattern kept from the first drawing, then closes with RESULT_OK so the
        // starting screen can tell the replacement went through.
        patternHelper.save(chosenPattern);
        clearPattern();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void resetPattern() {
        clearPattern();
    }

    @Override
    public void clearPattern() {
        patternView.clearPattern();
    }

    @Override
    public void showWrongPattern() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Removing a pending reset first keeps at most one delayed clear queued when wrong
        // patterns come quickly; 200 ms later resetRunnable wipes the drawing.
        patternView.removeCallbacks(resetRunnable);
        patternView.postDelayed(resetRunnable, 200);
    }

    @Override
    public void clearChosenPattern() {
        // Forgets the kept first drawing as well as clearing the grid.
        chosenPattern = null;
        clearPattern();
    }

    @Override
    public void setChosenPattern(List<LockPatternView.Cell> chosenPattern) {
        this.chosenPattern = chosenPattern;
    }

    @Override
    public void showMessage(String message, boolean isToast) {
        // Toasts are transient; otherwise the text replaces the prompt above the grid.
        if (isToast) {
            ToastUtils.show(this, message);
        } else {
            messageText.setText(message);
        }
    }

    @Override
    public void setPatternState(boolean isEnabled, LockPatternView.DisplayMode displayMode) {
        if (isEnabled) {
            patternView.enableInput();
        } else {
            patternView.disableInput();
        }
        patternView.setDisplayMode(displayMode);
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternDetected() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defind_graph_password);
        initToolbar();
        initViews(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setStage(LockStage stage) {
        this.stage = stage;
    }

    public final void initPatternListener() {
        patternHelper = new PasswordChecker(this);
        patternListener = new PatternController(patternView);
        // The lambda reads chosenPattern and stage when a pattern completes, not when it is
        // created, so values set later through setChosenPattern and setStage are used.
        patternListener.setOnPatternDetectedListener(pattern -> presenter.onPatternComplete(
                pattern, chosenPattern, stage));
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);
    }

    public final void initToolbar() {
        toolbar = findViewById(R.id.toolbar_action_bar);
        // The title is set separately because the action bar can be null when no toolbar is found.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.applock));
        }
    }
}
