package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs chat-service requests: SHA-1 hex digests. */
public class SignUtil {
    public static String digest(String text) {
        try {
            return HexUtils.toHexString(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature of a request: the digest of key, token, timestamp and nonce joined by "+". */
    public static String sign(String signKey, String token, long timestamp, long nonce) {
        return digest(signKey + "+" + token + "+" + timestamp + "+" + nonce);
    }

    /** The host name alone: no scheme, path or trailing slash. */
    public static String normalizeHost(String host) {
        if (host == null) return null;
        String h = host.replaceFirst("^[a-zA-Z]+://", "");
        int slash = h.indexOf('/');
        return slash < 0 ? h : h.substring(0, slash);
    }
}
