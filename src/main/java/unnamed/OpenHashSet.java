/*
 * Set of non-null objects stored in a power-of-two array with linear probing: each key starts at
 * its mixed hash masked to the table size, and on collision moves on to the next slot. add inserts
 * and doubles the table through rehash once size reaches threshold. remove finds the key, and
 * removeAt closes the gap by shifting later entries back so probe chains stay unbroken. keys,
 * mask, size and threshold are shared state, and mask stays equal to capacity minus one. A null
 * key throws NullPointerException at hashCode.
 */
package unnamed;

import io.reactivex.internal.util.Pow2;

/**
 * An open-addressing set with Object.equals/hashCode and linear-probing.
 * @param <T> the value type
 */
public final class OpenHashSet<T> {
    public T[] keys;

    public int mask;

    public int size;

    /**
     * Size at which add calls rehash: capacity times load factor, for example 16 * 0.75 = 12.
     */
    public int threshold;

    public final float loadFactor;

    /**
     * Constructs an empty set.
     */
    public OpenHashSet() {
        this(16, 0.75f);
    }

    public boolean add(T key) {
        T[] a = keys;
        int m = mask;
        // Home slot; with capacity 16, mask 15 keeps the low four bits of the mixed hash.
        int pos = mix(key.hashCode()) & m;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(key)) {
                return false;
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                }
                if (curr.equals(key)) {
                    return false;
                }
            }
        }
        a[pos] = key;
        // With a load factor below 1, growing here keeps empty slots, which every probe loop needs
        // in order to stop.
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    /**
     * Returns the backing table itself, empty slots included, so callers must skip null entries.
     */
    public Object[] toArray() {
        return keys;
    }

    public void rehash() {
        T[] a = keys;
        int i = a.length;
        int newCap = i << 1;
        int m = newCap - 1;
        @SuppressWarnings("unchecked")
        T[] b = (T[]) new Object[newCap];
        // Walks the old table downward exactly size times, and the inner loop skips empty slots,
        // so every entry is moved once.
        for (int j = size; j-- != 0;) {
            while (a[--i] == null) ;
            int pos = mix(a[i].hashCode()) & m;
            if (b[pos] != null) {
                for (;;) {
                    pos = (pos + 1) & m;
                    if (b[pos] == null) {
                        break;
                    }
                }
            }
            b[pos] = a[i];
        }
        mask = m;
        threshold = (int) (newCap * loadFactor);
        keys = b;
    }

    public boolean remove(T key) {
        T[] a = keys;
        int m = mask;
        int pos = mix(key.hashCode()) & m;
        T curr = a[pos];
        if (curr == null) {
            return false;
        }
        if (curr.equals(key)) {
            return removeAt(pos, a, m);
        }
        for (;;) {
            pos = (pos + 1) & m;
            curr = a[pos];
            if (curr == null) {
                return false;
            }
            if (curr.equals(key)) {
                return removeAt(pos, a, m);
            }
        }
    }

    /**
     * Backward-shift deletion. After the hole at pos, it scans forward for an entry whose home
     * slot lies cyclically outside (last, pos], moves that entry into the hole, and its old slot
     * becomes the new hole. The scan ends at an empty slot, where the last hole is cleared.
     */
    public boolean removeAt(int pos, T[] a, int m) {
        --size;
        int last;
        int slot;
        T curr;
        for (;;) {
            last = pos;
            pos = (pos + 1) & m;
            for (;;) {
                curr = a[pos];
                if (curr == null) {
                    a[last] = null;
                    return true;
                }
                slot = mix(curr.hashCode()) & m;
                // Breaks when the home slot is not in the cyclic range (last, pos]. Example with
                // capacity 8, last 6 and pos 1 (wrapped): home 7 is inside the range, so the entry
                // stays; home 3 is outside, so it moves to 6.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            a[last] = curr;
        }
    }

    public static int mix(int x) {
        // Multiplies by a fixed odd constant and folds the high half down, so keys that differ
        // only in high bits still land in different low-bit slots.
        final int h = x * -1640531527;
        return h ^ h >>> 16;
    }

    /**
     * Construct a set with the given expected size and load factor.
     * @param expectedSize the expected number of elements
     * @param loadFactor the load factor
     */
    public OpenHashSet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        // Capacity is rounded up to a power of two so masking can replace modulo; an expected size
        // of 10 gives 16, mask 15 and threshold 12.
        int c = Pow2.roundToPowerOfTwo(expectedSize);
        mask = c - 1;
        threshold = (int) (c * loadFactor);
        @SuppressWarnings("unchecked")
        T[] k = (T[]) new Object[c];
        keys = k;
    }
}
