package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class StringKey implements HashableKey {
    public final String signature;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(this.signature.getBytes("UTF-8"));
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || StringKey.class != o.getClass()) {
            return false;
        }
        return this.signature.equals(((StringKey) o).signature);
    }

    public int hashCode() {
        return this.signature.hashCode();
    }

    public String toString() {
        return "StringSignature{signature='" + this.signature + '\'' + '}';
    }

    public StringKey(String signature2) {
        if (signature2 != null) {
            this.signature = signature2;
            return;
        }
        throw new NullPointerException("Signature cannot be null!");
    }
}
