// Stand-in for the ByteDance mini-game host's anti-addiction manager: the FAQ item of its help
// page is the host's init param 2001 (a number), 0 when the host gives none.
package com.tt.miniapp.game.health;

import com.tt.miniapphost.AppbrandContext;

public class AntiAddictionMgr {
    private static final AntiAddictionMgr INSTANCE = new AntiAddictionMgr();

    public static AntiAddictionMgr inst() {
        return INSTANCE;
    }

    public long getFAQItemId() {
        try {
            return Long.parseLong(AppbrandContext.getInst().getInitParams().j(2001, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
