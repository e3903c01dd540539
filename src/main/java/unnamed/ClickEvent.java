/*
 * Holds the down and up coordinates of one touch; down and up fill each pair, toString prints
 * both.
 */
package unnamed;

public class ClickEvent {
    public float downX, downY, upX, upY;

    public void down(float x, float y) {
        downX = x;
        downY = y;
    }

    public void up(float x, float y) {
        upX = x;
        upY = y;
    }

    @Override
    public String toString() {
        return "ClickEvent{down=" + downX + "," + downY + " up=" + upX + "," + upY + "}";
    }
}
