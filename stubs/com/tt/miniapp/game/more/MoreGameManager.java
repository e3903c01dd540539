// Stand-in for the ByteDance mini-game host's "more games" box: no mini game runs, so there is no
// box; it keeps whether its guide is asked to show and the last entrance trigger.
package com.tt.miniapp.game.more;

public class MoreGameManager {
    private static final MoreGameManager INSTANCE = new MoreGameManager();
    public boolean boxGuideShown;
    public String lastEntranceTrigger;

    public static MoreGameManager inst() {
        return INSTANCE;
    }

    public void refreshBoxGuide(boolean show) {
        boxGuideShown = show;
    }

    public void onV2EntranceTrigger(String from) {
        lastEntranceTrigger = from;
    }
}
