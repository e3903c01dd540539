/*
 * Caps entries at maxSize units in an access-ordered LinkedHashMap and evicts from its least
 * recently used end. put adds the value's sizeOf to the running size, subtracts any replaced
 * value, then trims. Subclasses can override sizeOf (1 per entry here) and entryRemoved to react
 * to evictions.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * The third argument, true, makes iteration follow access order, so get and put move a key to
     * the end and the iterator's first entry is the eldest.
     */
    public final LinkedHashMap<T, Y> map = new LinkedHashMap(100, 0.75F, true);
    public int size = 0;
    public int maxSize;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public void evictAll() {
        this.trimToSize(0);
    }

    public final void trimToSize() {
        this.trimToSize(this.maxSize);
    }

    public Y get(T key) {
        return this.map.get(key);
    }

    public int getSize() {
        return this.size;
    }

    public Y put(T key, Y value) {
        int itemSize = this.sizeOf(value);
        // A value whose size is at least maxSize is never stored; it goes straight to entryRemoved
        // and null is returned.
        if (itemSize >= this.maxSize) {
            this.entryRemoved(key, value);
            return null;
        }
        Y previous = this.map.put(key, value);
        if (value != null) {
            this.size += this.sizeOf(value);
        }
        if (previous != null) {
            this.size -= this.sizeOf(previous);
        }
        // Example: maxSize 3 with the default size of 1. A fourth new key lifts size to 4, so
        // trimming removes the eldest entry and passes it to entryRemoved.
        this.trimToSize();
        return previous;
    }

    public Y remove(T key) {
        Y removed = this.map.remove(key);
        if (removed != null) {
            this.size -= this.sizeOf(removed);
        }
        return removed;
    }

    public void trimToSize(int size) {
        while (this.size > size) {
            Map.Entry<T, Y> eldest = map.entrySet().iterator().next();
            Y value = eldest.getValue();
            this.size -= sizeOf(value);
            T key = eldest.getKey();
            this.map.remove(key);
            entryRemoved(key, value);
        }
    }

    public void entryRemoved(T key, Y value) {
    }

    public int sizeOf(Y value) {
        return 1;
    }
}
