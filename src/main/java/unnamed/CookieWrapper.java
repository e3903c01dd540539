/*
 * Wraps an OkHttp cookie so that equality and hashing use only name, domain, path, secure and
 * hostOnly; two cookies that differ only in value or expiry count as the same entry in hash-based
 * collections.
 */
package unnamed;

import okhttp3.Cookie;

public class CookieWrapper {

    public Cookie cookie;

    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CookieWrapper)) {
            return false;
        } else {
            CookieWrapper o = (CookieWrapper) obj;
            return o.cookie.name().equals(cookie.name()) &&
                    o.cookie.domain().equals(cookie.domain()) &&
                    o.cookie.path().equals(cookie.path()) &&
                    o.cookie.secure() == cookie.secure() &&
                    o.cookie.hostOnly() == cookie.hostOnly();
        }
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        // Each flag adds 0 when true and 1 when false; hashing uses the same fields equals
        // compares, so equal wrappers hash equally.
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
