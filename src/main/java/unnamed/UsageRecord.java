/*
 * Plain mutable record whose start and end times are boxed, so they may be null.
 */
package unnamed;

public class UsageRecord {
    public String title;
    public String packageName;
    public String summary;
    public Long startTime;
    public Long endTime;
}
