package unnamed;

/** What PhotoGestureListener asks of the photo being shown. */
public interface PhotoViewController {
    /** Moves the photo; bit 1 / bit 2 of the result say it reached an edge on x / y. */
    int move(int dx, int dy);

    void scale(float focusX, float focusY, float factor);

    void finishScale();

    void doubleTapScale(int x, int y, boolean animate, int durationMs);
}
