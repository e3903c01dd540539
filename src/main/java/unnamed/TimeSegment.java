/*
 * Immutable value of four longs (start, end, extendedEnd and hitCount), set once in the
 * constructor and readable through the public fields or the matching getters.
 */
package unnamed;

public class TimeSegment {
    public final long start;
    public final long end;
    public final long extendedEnd;
    public final long hitCount;

    public TimeSegment(long start, long end, long extendedEnd, long hitCount) {
        this.start = start;
        this.end = end;
        this.extendedEnd = extendedEnd;
        this.hitCount = hitCount;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getExtendedEnd() {
        return extendedEnd;
    }

    public long getHitCount() {
        return hitCount;
    }
}
