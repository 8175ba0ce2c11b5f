/*
 * Holds only the RealConnection an exchange uses; it adds no reading or writing logic of its own.
 */
package http;

import app.network.RealConnection;

/**
 * The connection one exchange reads and writes, its streams set to the chain's timeouts by
 * RealConnection.newCodec.
 */
public final class ExchangeCodec {

    public final RealConnection connection;

    public ExchangeCodec(RealConnection connection) {
        this.connection = connection;
    }
}
