package unnamed;

/**
 * Implements {@link ReportSink} by passing the label of each
 * {@link #report(int, String)} call, together with the callback,
 * to the wrapped {@link ReportClient}.
 */
public final class ReportForwarder implements ReportSink {
    /** The client the label is forwarded to. */
    public final ReportClient reporter;

    /** Passed along with every forwarded label. */
    public final SnapshotReceiver callback;

    /**
     * Constructs a {@link ReportSink} instance.
     * @param reporter the client to forward the request to
     * @param callback the callback passed along with the request
     */
    public ReportForwarder(ReportClient reporter, SnapshotReceiver callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    /**
     * count is ignored; only the label and the stored callback reach the client.
     */
    @Override
    public void report(int count, String label) {
        reporter.requestReport(label, callback);
    }

}
