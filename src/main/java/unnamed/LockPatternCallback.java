/*
 * Callbacks that LockPresenter invokes during setup: stage and message updates, storing or
 * clearing the chosen pattern, marking an attempt wrong, and reporting that the pattern was
 * confirmed.
 */
package unnamed;

import com.torsavio.security.clean.ui.applock.databases.bean.LockStage;
import com.torsavio.security.clean.ui.applock.gui.LockPatternView;

import java.util.List;

/** The pattern-setup screen as LockPresenter drives it. */
public interface LockPatternCallback {
    void showMessageRes(int messageRes);

    void onPatternConfirmed();

    void resetPattern();

    void clearPattern();

    void showWrongPattern();

    void clearChosenPattern();

    /**
     * LockPresenter passes a copy of the drawn pattern, so later changes to the drawn list don't
     * alter it.
     */
    void setChosenPattern(List<LockPatternView.Cell> chosenPattern);

    void showMessage(String message, boolean isToast);

    void setPatternState(boolean isEnabled, LockPatternView.DisplayMode displayMode);

    void onPatternStart();

    void onPatternDetected();

    void setStage(LockStage stage);
}
