package unnamed;

public class BitFlags {
    public static int bitint = 112;

    public static final void setBit(int bitIndex, int get) {
        int i = 1 << bitIndex;
        bitint &= i ^ -1;
        bitint = (get << bitIndex) | bitint;
    }
}
