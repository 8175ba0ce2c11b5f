/*
 * bodyComplete first records any failure with the finder, then tells the event listener which side
 * ended and how. Finally, under the call's lock, it clears the flag for each finished side. Once
 * both flags are clear, it detaches from the call and drops the connection on error or after
 * release.
 */
package app.network;

import java.io.IOException;

import okhttp3.EventListener;
import okhttp3.internal.Util;

import http.ExchangeCodec;

/**
 * One request and its response on the call's connection. ConnectInterceptor attaches it to the
 * call; CountingSource reports the end of the response body to it.
 */
public final class Exchange {

    public final RealCall call;

    public final EventListener eventListener;

    public final ExchangeFinder finder;

    public final ExchangeCodec codec;

    public Exchange(RealCall call, EventListener eventListener, ExchangeFinder finder, ExchangeCodec codec) {
        this.call = call;
        this.eventListener = eventListener;
        this.finder = finder;
        this.codec = codec;
    }

    // Reports the end of a body to the event listener and closes that side of the call's exchange.
    // With both sides closed the call may take another exchange; the connection of a failed
    // exchange or of a released call is closed rather than kept. Returns e.
    public final IOException bodyComplete(long bytesRead, boolean responseDone, boolean requestDone, IOException e) {
        // The failure is counted even when this exchange is no longer the call's current one.
        if (e != null) {
            this.finder.trackFailure(e);
        }
        if (requestDone) {
            if (e != null) {
                this.eventListener.requestFailed(this.call, e);
            } else {
                this.eventListener.requestBodyEnd(this.call, bytesRead);
            }
        }
        if (responseDone) {
            if (e != null) {
                this.eventListener.responseFailed(this.call, e);
            } else {
                this.eventListener.responseBodyEnd(this.call, bytesRead);
            }
        }
        // RealCall guards its state with this same lock, so the flags and the connection change
        // together.
        synchronized (this.call) {
            // A stale exchange leaves the call's state alone, so a late body end cannot close a
            // newer exchange's connection.
            if (this.call.exchange != this) {
                return e;
            }
            if (requestDone) {
                this.call.exchangeRequested = false;
            }
            if (responseDone) {
                this.call.exchangeCreated = false;
            }
            // For example, requestDone with the response still open clears only exchangeRequested,
            // so the exchange stays attached until the response body ends.
            if (!this.call.exchangeRequested && !this.call.exchangeCreated) {
                this.call.exchange = null;
                // A healthy connection of a live call stays in call.connection, so ExchangeFinder
                // can reuse it.
                if (e != null || this.call.released) {
                    Util.closeQuietly(this.codec.connection.socket);
                    this.call.connection = null;
                }
            }
        }
        return e;
    }
}
