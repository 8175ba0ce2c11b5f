/*
 * Collects the failures from one connection search in ExchangeFinder: the first is the cause, and
 * each later one is attached as suppressed.
 */
package app.network;

import java.io.IOException;

/**
 * A failure to connect to the request's address. The cause is the first connect failure;
 * lastConnectException is the latest, when more than one address was tried.
 */
public final class RouteException extends RuntimeException {

    public IOException lastConnectException;

    public RouteException(IOException firstConnectException) {
        super(firstConnectException);
        this.lastConnectException = firstConnectException;
    }

    public final void addConnectException(IOException e) {
        // For example, failures A, B and C leave A as the cause, B and C as suppressed, and C in
        // lastConnectException.
        getCause().addSuppressed(e);
        this.lastConnectException = e;
    }
}
