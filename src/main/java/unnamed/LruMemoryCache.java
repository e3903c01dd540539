package unnamed;

import com.facebook.imagepipeline.cache.ValueDescriptor;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class LruMemoryCache<K, V> {
    @GuardedBy("this")
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public final ValueDescriptor<V> sizer;
    @GuardedBy("this")
    public int totalSize = 0;

    public LruMemoryCache(ValueDescriptor<V> sizer2) {
        this.sizer = sizer2;
    }

    @Nullable
    public synchronized V getEntry(K key) {
        return this.map.get(key);
    }

    public synchronized int size() {
        return this.map.size();
    }

    @Nullable
    public synchronized K oldestKey() {
        Iterator<K> keyIterator;
        keyIterator = this.map.isEmpty() ? null : this.map.keySet().iterator();
        return keyIterator == null ? null : keyIterator.next();
    }

    public synchronized int getTotalSize() {
        return this.totalSize;
    }

    public final int sizeOf(V entry) {
        return entry == null ? 0 : this.sizer.getSizeInBytes(entry);
    }

    @Nullable
    public synchronized V put(K key, V entry) {
        V oldEntry;
        oldEntry = this.map.remove(key);
        this.totalSize -= sizeOf(oldEntry);
        this.map.put(key, entry);
        this.totalSize += sizeOf(entry);
        return oldEntry;
    }

    @Nullable
    public synchronized V remove(K key) {
        V value;
        value = this.map.remove(key);
        this.totalSize -= sizeOf(value);
        return value;
    }
}
