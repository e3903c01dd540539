/*
 * Holds a ReportSink, which a static getter returns for a given helper.
 */
package unnamed;

public class ReportHelper {
    public ReportSink sink;

    public static ReportSink getSink(ReportHelper helper) {
        return helper.sink;
    }
}
