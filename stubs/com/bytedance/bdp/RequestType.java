// Stand-in for the ByteDance mini-app host: how a mini app's info is requested.
package com.bytedance.bdp;

public enum RequestType {
    normal, async, preload
}
