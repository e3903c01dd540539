/*
 * Feeds a key's identifying bytes into a digest to form its disk cache key.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface HashableKey {
    void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
