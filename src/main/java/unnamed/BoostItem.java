package unnamed;

/** A running app offered for boosting on the home tab. */
public class BoostItem {
    public String packageName;
    public long memorySize;
}
