/*
 * Immutable value holder for a file operation: a path, an arbitrary data payload and an encoding.
 * Path and encoding must be non-null at construction, while data may be null. equals, hashCode and
 * toString all cover the three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FileRequest {
    public final String filePath;
    public final Object data;
    public final String encoding;

    public FileRequest(String filePath, Object data, String encoding) {
        // checkNotNull throws when filePath or encoding is null, so both fields are set only for
        // valid input.
        Intrinsics.checkNotNull(filePath, "filePath");
        Intrinsics.checkNotNull(encoding, "encoding");
        this.filePath = filePath;
        this.data = data;
        this.encoding = encoding;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FileRequest) {
                FileRequest other = (FileRequest) o;
                // areEqual treats two nulls as equal, which matters for data because it may be
                // null.
                if (Intrinsics.areEqual(this.filePath, other.filePath) && Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.encoding, other.encoding)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.filePath;
        // Combines the three hashes with the multiplier 31: ((h(path)*31)+h(data))*31+h(encoding),
        // using 0 for a null field.
        int result = (text != null ? text.hashCode() : 0) * 31;
        Object value = this.data;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        text = this.encoding;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Request(filePath='" + this.filePath + "', data=" + this.data + ", encoding='" + this.encoding + "')";
    }
}
