package unnamed;

/** Coin-server answer to an award: the coins granted and the record they were booked under. */
public class SignResult {
    public Data data;
    public Info info;

    public static class Data {
        public int coin;
    }

    public static class Info {
        public Record record;
    }

    public static class Record {
        public String id;
    }
}
