package unnamed;

/** One cell of the scratch-card prize table: 0 sign icon, 1 coins, 2 goods, 3 header, 4 text. */
public class WinDescItem {
    public int type;
    public int iconResId;
    public int sequence;
    public int coins;
}
