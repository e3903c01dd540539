/*
 * Mutable holder of run state: a paused flag, progress and total counts, and a finished flag, all
 * public fields with read getters.
 */
package unnamed;

public class ConfigState {
    public boolean paused = false;

    public int progress = 0;

    public int total = 0;

    public boolean finished = false;

    public int getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPaused() {
        return paused;
    }
}
