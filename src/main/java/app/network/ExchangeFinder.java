/*
 * find reuses call.connection when isHealthy passes. Otherwise it resolves the host with the
 * client's DNS and tries each address in turn, adding TLS and a host name check for https. The
 * first success becomes the call's connection, and the failures gather into one RouteException.
 */
package app.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

/**
 * Finds a connection for the call's address: the call's own connection while it is healthy, else
 * a new one to the first of the host's addresses that accepts.
 */
public final class ExchangeFinder {

    public final RealCall call;

    public final HttpUrl address;

    public int failureCount;

    public ExchangeFinder(RealCall call, HttpUrl address) {
        this.call = call;
        this.address = address;
    }

    /**
     * Of the timeouts, only connectTimeout is used here, and it bounds each connect attempt.
     */
    public final RealConnection find(int connectTimeout, int readTimeout, int writeTimeout, int pingIntervalMillis,
                                     boolean connectionRetryEnabled, boolean doExtensiveHealthChecks) throws IOException {
        RealConnection connection = this.call.connection;
        // doExtensiveHealthChecks turns on the 1 ms read probe in RealConnection.isHealthy.
        if (connection != null && connection.isHealthy(doExtensiveHealthChecks)) {
            return connection;
        }
        OkHttpClient client = this.call.client;
        RouteException failure = null;
        // Without retry on connection failure only the first address is tried.
        for (InetAddress inetAddress : client.dns().lookup(this.address.host())) {
            Socket socket = client.socketFactory().createSocket();
            try {
                socket.connect(new InetSocketAddress(inetAddress, this.address.port()), connectTimeout);
                if (this.address.isHttps()) {
                    // The TLS socket is layered over the connected plain socket. With autoClose
                    // set to true, closing it also closes the plain socket.
                    SSLSocket sslSocket = (SSLSocket) client.sslSocketFactory().createSocket(socket, this.address.host(), this.address.port(), true);
                    sslSocket.startHandshake();
                    // startHandshake does not check the host name, so the client's verifier
                    // confirms that the session belongs to this host.
                    if (!client.hostnameVerifier().verify(this.address.host(), sslSocket.getSession())) {
                        throw new SSLPeerUnverifiedException("Hostname " + this.address.host() + " not verified");
                    }
                    socket = sslSocket;
                }
                this.call.connection = new RealConnection(socket);
                return this.call.connection;
            } catch (IOException e) {
                // The socket is closed on every failure, including a failed handshake or host name
                // check, before the next address is tried.
                Util.closeQuietly(socket);
                // For example, if two of three addresses refuse and the third connects, the third
                // is returned. If all three fail, the first failure is the cause, the others are
                // suppressed, and the last is in lastConnectException.
                if (failure == null) {
                    failure = new RouteException(e);
                } else {
                    failure.addConnectException(e);
                }
                if (!connectionRetryEnabled) {
                    break;
                }
            }
        }
        throw failure;
    }

    public final void trackFailure(IOException e) {
        this.failureCount++;
    }
}
