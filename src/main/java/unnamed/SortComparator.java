package unnamed;

import java.util.Comparator;

/** Orders the query keys before they are signed. */
public class SortComparator implements Comparator<String> {
    public SortComparator(ChatApi api) {
    }

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
