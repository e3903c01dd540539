/*
 * Turns touches on a 3 by 3 grid into an ordered list of cells and draws the cells and the lines
 * joining them. onTouchEvent hit-tests each point, batched history included, and adds hits through
 * addCell, which also inserts a skipped middle cell. The shared pattern list drives drawing:
 * onDraw joins consecutive cells, trails a line to the finger and picks each cell's image by
 * whether it is selected and whether the mode is Wrong. A down touch resets the list and the mode
 * to Correct, and the listener hears start, then detected or cleared when the gesture ends.
 */
package com.torsavio.security.clean.ui.applock.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern grid: the user draws a pattern by touching cells, which is reported to the
 * OnPatternListener when the finger lifts.
 */
public class LockPatternView extends View {

    /**
     * Cells compare by value, so pattern.contains finds a cell made anew by hitCell or onDraw.
     */
    public static final class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Gives 0 to 8 for the nine cells, one value each, consistent with equals.
            return row * 3 + column;
        }
    }

    public enum DisplayMode {Correct, Animate, Wrong}

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * Cells in the order they were joined, each at most once; filled by touch, read by onDraw.
     */
    public final List<Cell> pattern = new ArrayList<>();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public DisplayMode displayMode = DisplayMode.Correct;
    public OnPatternListener listener;
    public boolean inputEnabled = true;
    public boolean tactileFeedback;
    public boolean forceNotHide;
    public int lineColorRight = 0xffffffff;
    public int itemInsideRes, itemInsideWrongRes, selectedRes, selectedWrongRes;
    /**
     * Last finger position for the trailing line; -1 means no finger is down.
     */
    public float touchX = -1, touchY = -1;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGesturePatternItemInside(int res) {
        itemInsideRes = res;
        invalidate();
    }

    public void setResGesturePatternIteInsideWrong(int res) {
        itemInsideWrongRes = res;
    }

    public void setGesturePatternSelected(int res) {
        selectedRes = res;
    }

    public void setGesturePatternSelectedWrong(int res) {
        selectedWrongRes = res;
    }

    public void setLineColorRight(int color) {
        lineColorRight = color;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setForceNotHide(boolean forceNotHide) {
        this.forceNotHide = forceNotHide;
    }

    public void clearPattern() {
        pattern.clear();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    /** Enables input. */
    public void enableInput() {
        inputEnabled = true;
    }

    /** Disables input. */
    public void disableInput() {
        inputEnabled = false;
    }

    public float cellSize() {
        // The grid is a square of the smaller content side: 300 by 600 with no padding gives 100
        // px cells.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    public float centerX(int column) {
        float grid = cellSize() * 3;
        // Centres the square grid in the leftover width: for that 300 by 600 view, centerX(0) is
        // 50.
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - grid) / 2 + cellSize() * (column + 0.5f);
    }

    public float centerY(int row) {
        float grid = cellSize() * 3;
        // Same for height: centerY(0) is (600 - 300) / 2 + 50 = 200.
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - grid) / 2 + cellSize() * (row + 0.5f);
    }

    /** The cell whose inner circle (70% of the cell) holds the point, or null. */
    public Cell hitCell(float x, float y) {
        float radius = cellSize() * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (Math.hypot(x - centerX(c), y - centerY(r)) <= radius) {
                    return new Cell(r, c);
                }
            }
        }
        return null;
    }

    public void addCell(Cell cell) {
        // A cell already in the pattern is ignored, so crossing it again adds nothing.
        if (pattern.contains(cell)) {
            return;
        }
        if (!pattern.isEmpty()) {
            // A straight move over a middle cell takes it in as well.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            // Only jumps of two rows, two columns or both qualify: (0,0) to (2,2) first adds
            // (1,1), (0,0) to (0,2) adds (0,1), while (0,0) to (1,2) adds nothing.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
                Cell middle = new Cell(last.row + dr / 2, last.column + dc / 2);
                if (!pattern.contains(middle)) {
                    pattern.add(middle);
                }
            }
        }
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With input off no pattern starts or changes.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards the old pattern and any Wrong state.
                pattern.clear();
                displayMode = DisplayMode.Correct;
                if (listener != null) {
                    listener.onPatternStart();
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Batched move points are tested too, so a fast swipe still collects the cells it
                // crossed between events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    Cell h = hitCell(event.getHistoricalX(i), event.getHistoricalY(i));
                    if (h != null) addCell(h);
                }
                Cell cell = hitCell(event.getX(), event.getY());
                if (cell != null) {
                    addCell(cell);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                // Consuming the down event keeps the move and up events coming.
                return true;
            case MotionEvent.ACTION_UP:
                // -1 stops onDraw from drawing the trailing line after the finger lifts.
                touchX = touchY = -1;
                invalidate();
                if (listener != null) {
                    if (pattern.isEmpty()) {
                        listener.onPatternCleared();
                    } else {
                        // The listener gets a copy; the pattern stays shown until the next touch
                        // or clearPattern.
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped entirely and reported as cleared.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
        }
        // Other actions, such as a second pointer, are not handled.
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean wrong = displayMode == DisplayMode.Wrong;
        float size = cellSize();
        // Line thickness scales with the cell: 100 px cells give lines of about 8.3 px.
        linePaint.setStrokeWidth(size / 12);
        linePaint.setColor(wrong ? Color.RED : lineColorRight);
        // Lines are drawn before the cell images so the images sit on top.
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (!pattern.isEmpty() && touchX >= 0) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        // Each image fills 60% of its cell, a little smaller than the 70% touch circle.
        int half = (int) (size * 0.3f);
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean selected = pattern.contains(new Cell(r, c));
                int res = selected ? (wrong ? selectedWrongRes : selectedRes) : (wrong ? itemInsideWrongRes : itemInsideRes);
                // An unset resource id skips that image, leaving only the lines.
                if (res == 0) continue;
                Drawable d = ContextCompat.getDrawable(getContext(), res);
                int x = (int) centerX(c), y = (int) centerY(r);
                d.setBounds(x - half, y - half, x + half, y + half);
                d.draw(canvas);
            }
        }
    }
}
