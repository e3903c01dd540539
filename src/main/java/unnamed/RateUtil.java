package unnamed;

import java.util.Random;

public class RateUtil {
    private static final Random RANDOM = new Random();

    /** True with a chance of rate in 100. */
    public static boolean isHit(int rate) { return RANDOM.nextInt(100) < rate; }
}
