/*
 * An interceptor that opens the connection for a call. It checks the call's exchange flags under
 * its lock, asks the call's ExchangeFinder for a connection and codec, and wraps them in an
 * Exchange stored on the call. It then passes the request down a copy of the chain that carries
 * this exchange. Connect failures are recorded on the finder before they propagate as
 * RouteException. The class holds no per-call state, so the shared instance serves every call.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import http.ExchangeCodec;
import http.RealInterceptorChain;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectInterceptor implements Interceptor {

    public static final ConnectInterceptor instance = new ConnectInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Intrinsics.checkNotNullParameter(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;

        // A call that is released, or that already has an exchange, cannot take another one. Such
        // a call fails before any connection work starts.
        RealCall realCall = realChain.call;
        // These checks run under the call's lock: a released call takes no new exchange, and an
        // exchange may be created only once per call.
        synchronized (realCall) {
            if (realCall.released) {
                throw new IllegalStateException("released");
            }
            if (realCall.exchangeCreated) {
                throw new IllegalStateException("Check failed.");
            }
            if (realCall.exchangeRequested) {
                throw new IllegalStateException("Check failed.");
            }
        }

        ExchangeFinder exchangeFinder = realCall.exchangeFinder;
        Intrinsics.checkNotNull(exchangeFinder);
        OkHttpClient client = realCall.client;

        Intrinsics.checkNotNullParameter(client, "client");

        ExchangeCodec newExchangeCodec;
        try {
            newExchangeCodec = exchangeFinder
                    .find(realChain.connectTimeout,
                          realChain.readTimeout,
                          realChain.writeTimeout,
                          client.pingIntervalMillis(),
                          client.retryOnConnectionFailure(),
                          !Intrinsics.areEqual(realChain.request.method(), "GET"))
                    .newCodec(client, realChain);

        } catch (RouteException e) {
            // A RouteException is recorded by its last connect exception and rethrown as it is.
            // Any other IOException is recorded and then wrapped, so callers see a single
            // exception type for connect failures.
            exchangeFinder.trackFailure(e.lastConnectException);
            throw e;
        } catch (IOException e) {
            exchangeFinder.trackFailure(e);
            throw new RouteException(e);
        }

        Exchange exchange = new Exchange(realCall, realCall.eventListener, exchangeFinder, newExchangeCodec);
        realCall.interceptorScopedExchange = exchange;
        realCall.exchange = exchange;
        // The flags are set only after the exchange is stored. A second pass through this
        // interceptor for the same call then fails the checks above.
        synchronized (realCall) {
            realCall.exchangeRequested = true;
            realCall.exchangeCreated = true;
        }
        // A cancel that arrived while connecting stops the call here, after the exchange is
        // already recorded on the call.
        if (realCall.canceled) {
            throw new IOException("Canceled");
        }

        // The rest of the chain runs with the copy that holds the new exchange, and its response
        // is returned unchanged.
        return RealInterceptorChain.copy$default(realChain, 0, exchange, null, 0, 0, 0, 61).proceed(realChain.request);
    }
}
