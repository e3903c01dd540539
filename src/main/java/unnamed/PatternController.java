/*
 * Implements the LockPatternView callbacks: when drawing starts it puts the view back into the
 * correct display mode, and it forwards each finished pattern to the one listener set through
 * setOnPatternDetectedListener.
 */
package unnamed;

import com.torsavio.security.clean.ui.applock.gui.LockPatternView;

import java.util.List;

/**
 * Listens to a LockPatternView and hands each finished pattern to the screen's listener.
 */
public class PatternController implements LockPatternView.OnPatternListener {

    public interface OnPatternListener {
        void onPatternDetected(List<LockPatternView.Cell> pattern);
    }

    public final LockPatternView patternView;
    public OnPatternListener listener;

    public PatternController(LockPatternView patternView) {
        this.patternView = patternView;
    }

    public void setOnPatternDetectedListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPatternStart() {
        // Replaces any display mode left from the last attempt as soon as a new drawing begins.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // With no listener set, the finished pattern is dropped.
        if (listener != null) {
            listener.onPatternDetected(pattern);
        }
    }
}
