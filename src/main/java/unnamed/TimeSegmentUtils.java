/*
 * Computes two measures over a list of time segments, walked in the list's given order. getMaxEnd
 * finds how far coverage reaches from zero before the first gap, using each segment's extended
 * end. getCoveredLength sums the lengths of merged runs, where a run can only open at a segment
 * with a positive hit count and ends at a gap.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

public class TimeSegmentUtils {

    // 获取最大不间断区域的终点
    public static long getMaxEnd(@NonNull List<TimeSegment> segments) {
        long maxEnd = 0L;
        for (int i = 0, size = segments.size(); i < size; i++) {
            TimeSegment segment = segments.get(i);
            // A segment that starts past the reach so far is a gap, so the scan stops there. With
            // extended ends, segments [0,5], [3,8] and [10,12] give 8, and a list whose first
            // segment starts above 0 gives 0.
            if (segment.getStart() > maxEnd) {
                break;
            }
            if (segment.getExtendedEnd() > maxEnd) {
                maxEnd = segment.getExtendedEnd();
            }
        }
        return maxEnd;
    }

    // 获取时间段的总长度
    public static long getCoveredLength(@NonNull List<TimeSegment> segments) {
        long covered = 0L;
        long start = -1L;
        long end = -1L;
        Iterator<TimeSegment> iterator = segments.iterator();
        while (iterator.hasNext()) {
            TimeSegment seg = iterator.next();
            // A start of -1 marks that no run is open; segments with zero hits are skipped until
            // one with hits opens a run.
            if (start == -1L) {
                // 没有起点，此时设置初始起点; 判断此时是否为命中时间点
                if (seg.getHitCount() > 0L) {
                    start = seg.getStart();
                    end = seg.getEnd();
                }
            } else {
                // A gap closes the current run and adds its length. For example, hit segments
                // [0,4] and [2,6] followed by a hit segment [8,10] add 6, then the last run adds
                // 2, for 8 in total. An overlapping segment extends the run even when it has no
                // hits.
                if (seg.getStart() > end) {
                    // 没有覆盖区域，此时设置新的区域
                    covered += (end - start);

                    // 判断此时是否为命中时间点，如果是那么设置新区间，否则清除过去数据
                    if (seg.getHitCount() > 0L) {
                        start = seg.getStart();
                        end = seg.getEnd();
                    } else {
                        start = -1L;
                        end = -1L;
                    }
                } else {
                    // 有覆盖区域
                    if (seg.getEnd() > end) {
                        end = seg.getEnd();
                    }
                }
            }
        }
        // Closes the last open run; a run whose end is not above its start adds nothing.
        if (start >= 0 && end > start) {
            covered += (end - start);
        }
        return covered;
    }

}
