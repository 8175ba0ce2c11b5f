/*
 * Runs one request through the interceptor chain, either on the calling thread or on the
 * dispatcher's executor. It holds the state that ExchangeFinder and Exchange share. An instance
 * runs at most once, and clone gives a fresh call for the same request. Once execute returns or
 * throws, released is set, so the exchange that ends last closes the connection.
 */
package app.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okio.Timeout;

import http.RealInterceptorChain;

/**
 * A call as ConnectInterceptor sees it: the client, the exchange finder for the request's address
 * and the exchange state, guarded by the call's lock. exchangeRequested and exchangeCreated are set
 * while the request and the response body of the current exchange are open.
 */
public final class RealCall implements Call {

    public final OkHttpClient client;

    public final Request originalRequest;

    public final EventListener eventListener;

    public final ExchangeFinder exchangeFinder;

    /**
     * ExchangeFinder sets it on connect. Exchange clears it when a failed or released exchange
     * ends. cancel closes its socket.
     */
    public RealConnection connection;

    /**
     * The exchange whose bodies are still open. Exchange.bodyComplete clears it once both sides
     * are done.
     */
    public Exchange exchange;

    public Exchange interceptorScopedExchange;

    public boolean exchangeRequested;

    public boolean exchangeCreated;

    public boolean released;

    /**
     * Volatile because cancel writes it without the lock, from any thread.
     */
    public volatile boolean canceled;

    public boolean executed;

    public RealCall(OkHttpClient client, Request originalRequest) {
        this.client = client;
        this.originalRequest = originalRequest;
        this.eventListener = client.eventListenerFactory().create(this);
        this.exchangeFinder = new ExchangeFinder(this, originalRequest.url());
    }

    @Override
    public Request request() {
        return this.originalRequest;
    }

    // Runs the client's interceptors, ConnectInterceptor, then the network interceptors; the last
    // of those answers the request. No exchange is taken after the chain returns.
    @Override
    public Response execute() throws IOException {
        // The check and the set happen under the lock, so two threads cannot both get past it.
        synchronized (this) {
            if (this.executed) {
                throw new IllegalStateException("Already Executed");
            }
            this.executed = true;
        }
        List<Interceptor> interceptors = new ArrayList<>(this.client.interceptors());
        // Interceptors added after this one run with an exchange already attached to the call.
        interceptors.add(ConnectInterceptor.instance);
        interceptors.addAll(this.client.networkInterceptors());
        try {
            // The chain starts at index 0. The client's timeouts travel with it, and
            // RealConnection.newCodec applies the read and write ones.
            return new RealInterceptorChain(this, interceptors, 0, null, this.originalRequest, this.client.connectTimeoutMillis(),
                    this.client.readTimeoutMillis(), this.client.writeTimeoutMillis()).proceed(this.originalRequest);
        } finally {
            // Set even when the chain throws. An exchange that ends after this closes its
            // connection instead of leaving it on the call.
            synchronized (this) {
                this.released = true;
            }
        }
    }

    @Override
    public void enqueue(Callback responseCallback) {
        // execute runs on an executor thread, and an IOException goes to onFailure. Other
        // exceptions are not caught here.
        this.client.dispatcher().executorService().execute(() -> {
            try {
                responseCallback.onResponse(this, execute());
            } catch (IOException e) {
                responseCallback.onFailure(this, e);
            }
        });
    }

    @Override
    public void cancel() {
        // Closing the socket makes a blocked read or write on it fail with an IOException.
        this.canceled = true;
        RealConnection connection = this.connection;
        if (connection != null) {
            Util.closeQuietly(connection.socket);
        }
    }

    @Override
    public synchronized boolean isExecuted() {
        return this.executed;
    }

    @Override
    public boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public Timeout timeout() {
        // Timeout.NONE has no deadline, so only the per-stream timeouts bound the call.
        return Timeout.NONE;
    }

    @Override
    public Call clone() {
        // The copy starts unexecuted, with its own event listener and exchange finder, and without
        // the connection.
        return new RealCall(this.client, this.originalRequest);
    }
}
