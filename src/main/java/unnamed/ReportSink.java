package unnamed;

/** Where a call's result goes: its operation id and the result text. */
public interface ReportSink {
    void report(int operateId, String result);
}
