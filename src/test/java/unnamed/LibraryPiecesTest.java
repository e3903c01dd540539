package unnamed;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LibraryPiecesTest {

    @Test
    public void base64RoundTripsWithAndWithoutPaddingAndRejectsStrayCharacters() {
        for (String text : new String[]{"", "f", "fo", "foo", "foob", "\u00ff\u00fe+/"}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String encoded = Base642.encodeBase64(bytes, Base642.STANDARD_ALPHABET);
            assertArrayEquals(text, bytes, Base642.decodeBase64(encoded));
        }
        assertEquals("Zm9vYg==", Base642.encodeBase64("foob".getBytes(StandardCharsets.UTF_8), Base642.STANDARD_ALPHABET));
        assertNull(Base642.decodeBase64("Zm9v*"));
    }

    @Test
    public void coveredLengthJoinsOverlappingHitSegmentsAndSkipsMisses() {
        // [0,10] and [5,20] overlap into 20; [30,40] is a miss; [50,55] adds 5.
        assertEquals(25, TimeSegmentUtils.getCoveredLength(Arrays.asList(
                new TimeSegment(0, 10, 10, 1), new TimeSegment(5, 20, 20, 1),
                new TimeSegment(30, 40, 40, 0), new TimeSegment(50, 55, 55, 1))));
    }

    @Test
    public void lruMemoryCacheKeepsTheSizeOfWhatItHolds() {
        LruMemoryCache<String, String> cache = new LruMemoryCache<>(String::length);
        cache.put("a", "xxx");
        cache.put("b", "yy");
        cache.put("a", "z");
        assertEquals(3, cache.getTotalSize());
        assertEquals("b", cache.oldestKey());
        cache.remove("b");
        assertEquals(1, cache.getTotalSize());
    }
}
