// Stand-in for the mini-app host SDK (com.tt.miniapphost): a picked media file; field a is its path.
package com.tt.miniapphost.entity;

public class MediaEntity {
    public String a;
}
