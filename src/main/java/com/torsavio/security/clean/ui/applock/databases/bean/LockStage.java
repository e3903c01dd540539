package com.torsavio.security.clean.ui.applock.databases.bean;

import com.torsavio.security.clean.R;

/**
 * Steps of choosing a pattern: draw it, then draw it again to confirm. Each step has its message
 * and says whether the pattern view takes input.
 */
public enum LockStage {
    Introduction(R.string.lock_stage_introduction, true),
    ChoiceTooShort(R.string.lock_stage_too_short, true),
    FirstChoiceValid(R.string.lock_stage_first_valid, true),
    ConfirmWrong(R.string.lock_stage_confirm_wrong, true),
    ChoiceConfirmed(R.string.lock_stage_confirmed, false);

    public final int messageRes;
    public final boolean patternEnabled;

    LockStage(int messageRes, boolean patternEnabled) {
        this.messageRes = messageRes;
        this.patternEnabled = patternEnabled;
    }
}
