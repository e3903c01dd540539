// Stand-in for the ByteDance mini-app host's ad types.
package com.tt.option.ad;

public enum AdType {
    APP_BANNER, APP_EXCITING_VIDEO, APP_INTERSTITIAL, GAME_BANNER, GAME_EXCITING_VIDEO, GAME_INTERSTITIAL
}
