/*
 * Declares a source of five kinds of executors so callers can choose a pool by the kind of work.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor getIoExecutor();
    Executor getCpuExecutor();
    Executor getUiExecutor();
    Executor getScheduledExecutor();
    Executor getLightweightExecutor();
}
