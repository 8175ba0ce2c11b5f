/*
 * Wraps one connected socket with Okio's buffered source and sink. ExchangeFinder creates it and
 * checks isHealthy before reuse. newCodec sets timeouts on it for each exchange.
 */
package app.network;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import http.ExchangeCodec;
import http.RealInterceptorChain;

/**
 * An open socket to the request's host and port, with buffered streams on it.
 */
public final class RealConnection {

    public final Socket socket;

    public final BufferedSource source;

    public final BufferedSink sink;

    public RealConnection(Socket socket) throws IOException {
        this.socket = socket;
        // The buffers last as long as the connection, and every codec made from it shares them.
        this.source = Okio.buffer(Okio.source(socket));
        this.sink = Okio.buffer(Okio.sink(socket));
    }

    // The codec for one exchange: the chain's read and write timeouts apply to the streams.
    public final ExchangeCodec newCodec(OkHttpClient client, RealInterceptorChain chain) throws SocketException {
        // setSoTimeout bounds blocking reads on the socket, and the Okio timeouts bound the
        // buffered calls. For both, 0 means no limit.
        this.socket.setSoTimeout(chain.readTimeout);
        this.source.timeout().timeout(chain.readTimeout, TimeUnit.MILLISECONDS);
        this.sink.timeout().timeout(chain.writeTimeout, TimeUnit.MILLISECONDS);
        return new ExchangeCodec(this);
    }

    // The extensive check reads with a 1 ms timeout: a timeout means the socket is idle and good,
    // EOF or an error means the peer closed it.
    public final boolean isHealthy(boolean doExtensiveChecks) {
        // A closed or half-shut socket fails at once, before any read is tried.
        if (this.socket.isClosed() || this.socket.isInputShutdown() || this.socket.isOutputShutdown()) {
            return false;
        }
        if (!doExtensiveChecks) {
            return true;
        }
        try {
            // The old timeout is restored in finally, so the 1 ms probe value never carries into
            // later reads.
            int readTimeout = this.socket.getSoTimeout();
            try {
                this.socket.setSoTimeout(1);
                // If data is waiting, exhausted returns false and the connection counts as
                // healthy.
                return !this.source.exhausted();
            } finally {
                this.socket.setSoTimeout(readTimeout);
            }
        } catch (SocketTimeoutException e) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
