/*
 * Implements OkHttp's Interceptor.Chain over final fields. proceed builds the next chain, with the
 * index plus one, and hands it to the interceptor at the current index, which may call proceed on
 * it in turn. copy and the timeout setters never change this chain; each returns a new one sharing
 * call and interceptors. An interceptor must therefore pass on the chain it was given or the one a
 * setter returned.
 */
package http;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.network.Exchange;
import app.network.RealCall;

/**
 * The call's interceptors and the position of the next one, with the request, the timeouts and,
 * after ConnectInterceptor, the exchange. Each proceed hands the next interceptor a copy one step
 * on.
 */
public final class RealInterceptorChain implements Interceptor.Chain {

    public final RealCall call;

    public final List<Interceptor> interceptors;

    /**
     * Position of the interceptor this chain's proceed runs, from 0 up to interceptors.size();
     * size means no interceptor is left.
     */
    public final int index;

    public final Exchange exchange;

    public final Request request;

    /**
     * The three timeouts are in milliseconds, as the Millis getters return them unchanged.
     */
    public final int connectTimeout;

    public final int readTimeout;

    public final int writeTimeout;

    public RealInterceptorChain(RealCall call, List<Interceptor> interceptors, int index, Exchange exchange, Request request,
                                int connectTimeout, int readTimeout, int writeTimeout) {
        this.call = call;
        this.interceptors = interceptors;
        this.index = index;
        this.exchange = exchange;
        this.request = request;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    /**
     * Keeps call and interceptors and takes every other value from the arguments.
     */
    public final RealInterceptorChain copy(int index, Exchange exchange, Request request, int connectTimeout, int readTimeout,
                                           int writeTimeout) {
        return new RealInterceptorChain(this.call, this.interceptors, index, exchange, request, connectTimeout, readTimeout,
                writeTimeout);
    }

    // Bit i of mask set means argument i (index, exchange, request, connectTimeout, readTimeout,
    // writeTimeout) keeps the chain's own value.
    public static RealInterceptorChain copy$default(RealInterceptorChain chain, int index, Exchange exchange, Request request,
                                                    int connectTimeout, int readTimeout, int writeTimeout, int mask) {
        // For example, mask 62 (2+4+8+16+32) takes only the new index and keeps everything else;
        // mask 0 uses every argument as given.
        if ((mask & 1) != 0) {
            index = chain.index;
        }
        if ((mask & 2) != 0) {
            exchange = chain.exchange;
        }
        if ((mask & 4) != 0) {
            request = chain.request;
        }
        if ((mask & 8) != 0) {
            connectTimeout = chain.connectTimeout;
        }
        if ((mask & 16) != 0) {
            readTimeout = chain.readTimeout;
        }
        if ((mask & 32) != 0) {
            writeTimeout = chain.writeTimeout;
        }
        return chain.copy(index, exchange, request, connectTimeout, readTimeout, writeTimeout);
    }

    @Override
    public Response proceed(Request request) throws IOException {
        // With 3 interceptors, the last one receives the chain of index 3, and a proceed on it
        // fails here with IllegalStateException.
        if (this.index >= this.interceptors.size()) {
            throw new IllegalStateException("Check failed.");
        }
        // The next chain carries the request passed to proceed, not this chain's, so an
        // interceptor can replace the request for those after it.
        RealInterceptorChain next = copy(this.index + 1, this.exchange, request, this.connectTimeout, this.readTimeout, this.writeTimeout);
        // The current interceptor runs with the next chain, so its response passes back up through
        // every earlier interceptor's intercept.
        return this.interceptors.get(this.index).intercept(next);
    }

    @Override
    public Request request() {
        return this.request;
    }

    // The exchange's connection is a RealConnection, not an okhttp3.Connection: interceptors reach
    // it through exchange.codec.
    @Override
    public Connection connection() {
        return null;
    }

    @Override
    public Call call() {
        return this.call;
    }

    @Override
    public int connectTimeoutMillis() {
        return this.connectTimeout;
    }

    @Override
    public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        // unit.toMillis gives a long that is narrowed to int, so a timeout over Integer.MAX_VALUE
        // ms wraps. The index stays the same, so the new value reaches the interceptor this
        // chain's proceed runs next and those after it.
        return copy(this.index, this.exchange, this.request, (int) unit.toMillis(timeout), this.readTimeout, this.writeTimeout);
    }

    @Override
    public int readTimeoutMillis() {
        return this.readTimeout;
    }

    @Override
    public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return copy(this.index, this.exchange, this.request, this.connectTimeout, (int) unit.toMillis(timeout), this.writeTimeout);
    }

    @Override
    public int writeTimeoutMillis() {
        return this.writeTimeout;
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return copy(this.index, this.exchange, this.request, this.connectTimeout, this.readTimeout, (int) unit.toMillis(timeout));
    }
}
