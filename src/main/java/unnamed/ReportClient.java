/*
 * Asks for a report under a label, answered through a SnapshotReceiver.
 */
package unnamed;

public interface ReportClient {
    void requestReport(String label, SnapshotReceiver receiver);
}
