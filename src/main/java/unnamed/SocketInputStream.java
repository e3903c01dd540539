/*
 * Input stream wrapper that also closes its socket when the stream is closed.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class SocketInputStream extends FilterInputStream {

    public final Socket socket;

    public SocketInputStream(Socket socket, InputStream inputStream) {
        super(inputStream);
        this.socket = socket;
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed first, then the socket.
        super.close();
        socket.close();
    }
}
