package unnamed;

/** Coin-server answer to a double award: the coins the doubled record now holds. */
public class DoubleAwardResult {
    public Detail detail;

    public static class Detail {
        public int coin;
    }
}
