package unnamed;

/** The coin tasks: each task key with its name, daily limit, coins and today's count. */
public class TaskConfig {
    public static class TaskItem {
        public String key;
        public String name;
        public int limit;
        public int value;
        public int savedCount;

        public TaskItem(String key, String name, int limit, int value) {
            this.key = key;
            this.name = name;
            this.limit = limit;
            this.value = value;
        }
    }
}
