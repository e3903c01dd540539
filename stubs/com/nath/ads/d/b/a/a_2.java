// Stand-in for the Nath ad SDK: it has no ad to give.
// The ad record the SDK hands over: size of the creative (c, or the first of d.d), tracking urls, link.
package com.nath.ads.d.b.a;

import java.util.List;

public class a_2 {
    public Size c;
    public Sizes d;
    public List<String> g_3;
    public List<String> h_3;
    public String j;

    public static class Size {
        public int c;
        public int d;
    }

    public static class Sizes {
        public List<Size> d;
    }
}
