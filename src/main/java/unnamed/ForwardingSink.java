/*
 * An Okio Sink that forwards write, flush, close and timeout unchanged to a wrapped sink, as a
 * base for subclasses that override some calls to watch or change the data. The constructor and
 * write reject null arguments through Kotlin's parameter checks.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    public final Sink _deprecated_delegate() {
        return this.delegate;
    }

    @Override  // unnamed.Sink
    public void close() throws IOException {
        this.delegate.close();
    }

    public final Sink delegate() {
        return this.delegate;
    }

    @Override  // unnamed.Sink
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override  // unnamed.Sink
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Uses the runtime subclass name, so a subclass named CountingSink prints as
        // CountingSink(<delegate>).
        return this.getClass().getSimpleName() + "(" + this.delegate + ")";
    }

    @Override  // unnamed.Sink
    public void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        this.delegate.write(source, byteCount);
    }
}
