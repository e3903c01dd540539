/*
 * The screen passes each finished pattern together with the stored first choice and the current
 * stage. onPatternComplete picks the next stage from those three, and setStage pushes that stage,
 * its message and its input state to the view. Every call returns early once release has cleared
 * the view.
 */
package unnamed;

import android.content.Context;

import com.torsavio.security.clean.ui.applock.databases.bean.LockStage;
import com.torsavio.security.clean.ui.applock.gui.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs pattern setup: a first pattern of at least 4 cells, then the same pattern again. A
 * confirmation that differs starts over with a new first pattern.
 */
public class LockPresenter {
    public static final int MIN_CELLS = 4;
    public final Context context;
    public LockPatternCallback view;

    public LockPresenter(Context context, LockPatternCallback view) {
        this.context = context;
        this.view = view;
    }

    public void setStage(LockStage stage) {
        if (view == null) {
            return;
        }
        view.setStage(stage);
        view.showMessageRes(stage.messageRes);
        // Each stage change resets the display mode to Correct.
        view.setPatternState(stage.patternEnabled, LockPatternView.DisplayMode.Correct);
    }

    public void onPatternComplete(List<LockPatternView.Cell> pattern, List<LockPatternView.Cell> chosen,
                                  LockStage stage) {
        if (view == null) {
            return;
        }
        view.onPatternDetected();
        // In the confirm stage only equality counts, so the length isn't checked again;
        // List.equals compares the cells element by element, in order.
        if (stage == LockStage.FirstChoiceValid) {
            if (pattern.equals(chosen)) {
                setStage(LockStage.ChoiceConfirmed);
                view.onPatternConfirmed();
            } else {
                setStage(LockStage.ConfirmWrong);
                view.clearChosenPattern();
            }
        } else if (pattern.size() < MIN_CELLS) {
            setStage(LockStage.ChoiceTooShort);
            // Comes after setStage, so the stage's reset of the display mode runs first.
            view.showWrongPattern();
        } else {
            // Copied so the stored choice doesn't share the caller's list.
            view.setChosenPattern(new ArrayList<>(pattern));
            setStage(LockStage.FirstChoiceValid);
            view.clearPattern();
        }
    }

    public void release() {
        view = null;
    }
}
