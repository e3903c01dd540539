/*
 * Checks the pattern lock rules on a 3x3 grid: saving and checking a pattern, the two-step setup
 * flow, and touch input that fills in skipped cells. cells turns flat indexes 0 to 8 into row and
 * column cells. Setup runs through LockPresenter with a reflective proxy in place of its callback,
 * which writes each call into static fields shared across tests.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsavio.security.clean.ui.applock.databases.bean.LockStage;
import com.torsavio.security.clean.ui.applock.gui.LockPatternView;
import com.torsavio.security.clean.ui.applock.gui.LockPatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LockPatternRulesTest {

    static List<Cell> cells(int... indexes) {
        List<Cell> result = new ArrayList<>();
        // Index i sits at row i / 3 and column i % 3, so 5 is row 1, column 2.
        for (int i : indexes) result.add(new Cell(i / 3, i % 3));
        return result;
    }

    @Test
    public void savedPatternIsCheckedAcrossInstances() {
        PasswordChecker checker = new PasswordChecker(RuntimeEnvironment.getApplication());
        assertFalse(checker.checkPattern(cells(0, 1, 2, 5)));
        checker.save(cells(0, 1, 2, 5));
        // A fresh checker accepts the pattern, so the saved pattern outlives the instance that
        // stored it.
        PasswordChecker later = new PasswordChecker(RuntimeEnvironment.getApplication());
        assertTrue(later.checkPattern(cells(0, 1, 2, 5)));
        // Order matters and a prefix is not enough: the reversed pattern and the first three cells
        // are both rejected.
        assertFalse(later.checkPattern(cells(5, 2, 1, 0)));
        assertFalse(later.checkPattern(cells(0, 1, 2)));
        // Each character's value is read as one cell index.
        assertEquals(cells(0, 4, 8), PasswordChecker.parsePattern(new String(new byte[]{0, 4, 8})));
    }

    /** Records the calls LockPresenter makes on the setup screen. */
    static final List<String> calls = new ArrayList<>();
    static List<Cell> chosen;

    static LockPatternCallback recorder() {
        return (LockPatternCallback) Proxy.newProxyInstance(LockPatternCallback.class.getClassLoader(),
                new Class[]{LockPatternCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setChosenPattern")) chosen = (List<Cell>) args[0];
                    if (method.getName().equals("clearChosenPattern")) chosen = null;
                    // setStage is logged with its stage, so assertions can tell stages apart;
                    // other calls are logged by name only.
                    calls.add(method.getName() + (method.getName().equals("setStage") ? " " + args[0] : ""));
                    return null;
                });
    }

    @Test
    public void setupNeedsFourCellsAndTheSamePatternTwice() {
        LockPresenter presenter = new LockPresenter(RuntimeEnvironment.getApplication(), recorder());
        // Three cells is too short: the stage becomes ChoiceTooShort and no pattern is kept.
        presenter.onPatternComplete(cells(0, 1, 2), null, LockStage.Introduction);
        assertTrue(calls.containsAll(Arrays.asList("setStage ChoiceTooShort", "showWrongPattern")));
        assertEquals(null, chosen);

        presenter.onPatternComplete(cells(0, 1, 2, 5), null, LockStage.ChoiceTooShort);
        assertEquals(cells(0, 1, 2, 5), chosen);
        assertTrue(calls.contains("setStage FirstChoiceValid"));

        calls.clear();
        // A confirm attempt that differs from the first choice clears the stored choice and never
        // confirms.
        presenter.onPatternComplete(cells(0, 1, 2, 4), chosen, LockStage.FirstChoiceValid);
        assertTrue(calls.containsAll(Arrays.asList("setStage ConfirmWrong", "clearChosenPattern")));
        assertFalse(calls.contains("onPatternConfirmed"));

        // After a wrong confirm, the next pattern is taken as a new first choice and stored in
        // chosen.
        presenter.onPatternComplete(cells(6, 7, 8, 5), null, LockStage.ConfirmWrong);
        calls.clear();
        // Entering that same pattern again confirms it.
        presenter.onPatternComplete(cells(6, 7, 8, 5), chosen, LockStage.FirstChoiceValid);
        assertTrue(calls.containsAll(Arrays.asList("setStage ChoiceConfirmed", "onPatternConfirmed")));
    }

    @Test
    public void dragOverAMiddleCellTakesItIn() {
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        List<List<Cell>> detected = new ArrayList<>();
        PatternController controller = new PatternController(view);
        controller.setOnPatternDetectedListener(detected::add);
        view.setOnPatternListener(controller);
        long t = SystemClock.uptimeMillis();
        // On the 300-pixel square, touch points at 50 and 250 fall in the first and last rows and
        // columns.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The drag from cell 0 to cell 2 passes over cell 1, and the drag from 2 to 8 passes over
        // 5, so both middle cells join the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 250, 0));
        assertEquals(Arrays.asList(cells(0, 1, 2, 5, 8)), detected);

        // Once input is disabled, a full gesture produces no new detection.
        view.disableInput();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 50, 0));
        assertEquals(1, detected.size());
    }
}
