/*
 * Drives OkHttp's connection and WebSocket machinery end to end against a MockWebServer on the
 * loopback address, started before and shut down after every test. All calls share one client
 * whose event listener appends body start, body end with its byte count, and failure messages to
 * the events list, so tests can assert the exact order of those callbacks. Refused connections
 * come from a port that was reserved and then closed. The upgrade helper builds a handshake
 * request by hand and enqueues it with EmotionRecordDao as the callback that links the response to
 * a RealWebSocket.
 */
package app.network;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import app.data.EmotionRecordDao;
import com.google.android.material.internal.ViewUtils;
import http.RealInterceptorChain;
import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import okhttp3.*;
import okhttp3.EventListener;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.mockwebserver.*;
import okio.*;
import org.junit.*;

public class NetworkTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because listener and WebSocket callbacks for enqueued calls fire on OkHttp's
     * own threads while the test thread reads the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final OkHttpClient client = new OkHttpClient.Builder().eventListener(new EventListener() {
        public void responseBodyStart(Call c) { events.add("start"); }
        public void responseBodyEnd(Call c, long n) { events.add("end " + n); }
        public void responseFailed(Call c, IOException e) { events.add(e.getMessage()); }
    }).build();

    /**
     * Port 0 lets the OS pick a free port, so server.url(...) is only meaningful after start has
     * run.
     */
    @Before public void start() throws IOException { server.start(InetAddress.getByName("127.0.0.1"), 0); }
    @After public void stop() throws IOException { server.shutdown(); }

    /**
     * Returns a port that was bound a moment ago and is closed when the try block ends, so a
     * connect to it is refused.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) { return s.getLocalPort(); }
    }

    // ConnectInterceptor attaches a new Exchange and the caller's interceptor answers through it.
    @Test public void callerInterceptorAnswersThroughTheNewExchange() throws Exception {
        server.enqueue(new MockResponse().setBody("happy"));
        Request request = new Request.Builder().url(server.url("/mood")).build();
        // As a network interceptor this runs after the connect step, so the chain already carries
        // an Exchange over an open connection.
        OkHttpClient c = client.newBuilder().addNetworkInterceptor(chain -> {
            Exchange exchange = ((RealInterceptorChain) chain).exchange;
            // Connecting again on a chain whose call already holds an exchange must fail its
            // check; the asserted text is what Kotlin's check() throws when no message is given.
            try { ConnectInterceptor.instance.intercept(chain); fail(); } catch (IllegalStateException e) { assertEquals("Check failed.", e.getMessage()); }
            RealConnection conn = exchange.codec.connection;
            // Writes a raw HTTP/1.1 request straight to the connection's sink, bypassing the
            // codec, so the server's queued response comes back on the source.
            conn.sink.writeUtf8("GET /mood HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n").flush();
            assertEquals("HTTP/1.1 200 OK", conn.source.readUtf8LineStrict());
            // Skips the header lines up to the blank line that ends them, leaving the source at
            // the five body bytes.
            while (!conn.source.readUtf8LineStrict().isEmpty()) { }
            // An expected length of 5 matches the body "happy"; reading through CountingSource is
            // what produces the start and end 5 events asserted after execute.
            CountingSource body = new CountingSource(exchange, conn.source, 5);
            String text = Okio.buffer(body).readUtf8(5);
            assertFalse(exchange.call.exchangeCreated);
            // Closing after all five bytes have been read yields the single body-end report.
            body.close();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(text, null)).build();
        }).build();
        // Built directly with the modified client so the test keeps the RealCall whose state it
        // probes after execute.
        RealCall call = new RealCall(c, request);
        assertEquals("happy", call.execute().body().string());
        assertEquals(Arrays.asList("start", "end 5"), events);
        // Once execute has returned and the body is consumed, the call is released, so connecting
        // again on a fresh chain over it fails with the released message.
        try { ConnectInterceptor.instance.intercept(new RealInterceptorChain(call, null, 0, null, request, 0, 0, 0)); fail(); }
        catch (IllegalStateException e) { assertEquals("released", e.getMessage()); }
    }

    // A cancelled call fails after attaching its exchange; a refused connect is a RouteException on the finder.
    @Test public void cancelledCallAndRefusedConnectFail() throws Exception {
        RealCall canceled = new RealCall(client, new Request.Builder().url(server.url("/")).build());
        // Cancelled before execute, the call still reaches the connect step and attaches an
        // exchange before failing, which the non-null exchange check confirms.
        canceled.cancel();
        try { canceled.execute(); fail(); } catch (IOException e) { assertEquals("Canceled", e.getMessage()); }
        assertNotNull(canceled.exchange);
        // A connect to the closed port surfaces as a RouteException wrapping ConnectException, and
        // the exchange finder counts exactly one failure.
        RealCall refused = new RealCall(client, new Request.Builder().url("http://127.0.0.1:" + closedPort() + "/").build());
        try { refused.execute(); fail(); } catch (RouteException e) { assertTrue(e.getCause() instanceof ConnectException); }
        assertEquals(1, refused.exchangeFinder.failureCount);
    }

    // CountingSource reports the end of a body once and fails a body longer than expected.
    @Test public void countingSourceReportsOnceAndRejectsAnOverlongBody() throws IOException {
        RealCall call = new RealCall(client, new Request.Builder().url(server.url("/")).build());
        // A hand-built Exchange with a null codec serves as the reporting target, since both
        // bodies come from in-memory Buffers rather than a connection.
        Exchange exchange = new Exchange(call, call.eventListener, call.exchangeFinder, null);
        // An expected length of -1 means no length check: reading "calm" to the end produces start
        // and end 4.
        CountingSource shortBody = new CountingSource(exchange, new Buffer().writeUtf8("calm"), -1);
        assertEquals("calm", Okio.buffer(shortBody).readUtf8());
        shortBody.close();
        // With 3 bytes expected, one read that pulls 8 bytes fails with a ProtocolException; its
        // message reaches responseFailed, the finder counts one failure, and the later close adds
        // no event, as the asserted list shows.
        CountingSource longBody = new CountingSource(exchange, new Buffer().writeUtf8("too long"), 3);
        try { longBody.read(new Buffer(), 100); fail(); } catch (ProtocolException expected) { }
        longBody.close();
        assertEquals(Arrays.asList("start", "end 4", "start", "expected 3 bytes but received 8"), events);
        assertEquals(1, call.exchangeFinder.failureCount);
    }

    private void upgrade(HttpUrl url, BlockingQueue<Object> opened) {
        // A 16-byte key from a Random seeded with 7 keeps the handshake key the same on every run;
        // it is sent Base64-encoded.
        byte[] key = new byte[16];
        new Random(7).nextBytes(key);
        Request upgrade = new Request.Builder().url(url).header("Upgrade", "websocket").header("Connection", "Upgrade")
                .header("Sec-WebSocket-Key", ByteString.of(key).base64()).header("Sec-WebSocket-Version", "13").build();
        // On open the listener adds the boolean result of sending hi. On failure it adds the
        // exception's simple class name, followed by the HTTP code when there was a response, so a
        // plain 200 yields ProtocolException200.
        RealWebSocket ws = new RealWebSocket(TaskRunner.INSTANCE, upgrade, new WebSocketListener() {
            public void onOpen(WebSocket w, Response r) { opened.add(w.send("hi")); }
            public void onClosing(WebSocket w, int code, String reason) { w.close(code, null); }
            public void onFailure(WebSocket w, Throwable t, Response r) { opened.add(t.getClass().getSimpleName() + (r == null ? "" : r.code())); }
        }, new Random(7), 0, null, 1024);
        // The third argument marks the call as a WebSocket call; EmotionRecordDao is the callback
        // that receives the handshake response for ws.
        new okhttp3.internal.connection.RealCall(client, upgrade, true).enqueue(new EmotionRecordDao(ws, upgrade));
    }

    // EmotionRecordDao as Callback: a valid upgrade opens, bad extensions close with 1010, a failed handshake fails.
    @Test public void upgradeOpensRejectsOrFailsTheWebSocket() throws Exception {
        // Only the first header is meant to be accepted. It has a quoted window size of 15 and the
        // client flag; a client window size the client never offered, a server window of 16 and an
        // unknown extension must each be refused.
        String[] extensions = {"permessage-deflate; server_max_window_bits=\"15\"; client_no_context_takeover",
                "permessage-deflate; client_max_window_bits=10", "permessage-deflate; server_max_window_bits=16", "x-unknown"};
        for (String ext : extensions) {
            BlockingQueue<Object> atServer = new LinkedBlockingQueue<>(), opened = new LinkedBlockingQueue<>();
            server.enqueue(new MockResponse().addHeader("Sec-WebSocket-Extensions", ext).withWebSocketUpgrade(new WebSocketListener() {
                public void onMessage(WebSocket w, String text) { atServer.add(text); w.close(1000, null); }
                public void onClosing(WebSocket w, int code, String reason) { atServer.add(code); w.close(code, null); }
            }));
            upgrade(server.url("/"), opened);
            // Reference comparison picks out only the first element, since ext is taken from the
            // same array.
            boolean accepted = ext == extensions[0];
            // For the accepted header the client's send must succeed and the server must receive
            // hi; for the others the client's first report is false and the server sees close code
            // 1010.
            assertEquals(ext, accepted, opened.poll(5, SECONDS));
            assertEquals(ext, accepted ? "hi" : 1010, atServer.poll(5, SECONDS));
        }
        BlockingQueue<Object> failed = new LinkedBlockingQueue<>();
        // A plain 200 without upgrade headers fails the handshake, with the response passed to
        // onFailure.
        server.enqueue(new MockResponse());
        upgrade(server.url("/"), failed);
        assertEquals("ProtocolException200", failed.poll(5, SECONDS));
        upgrade(HttpUrl.get("http://127.0.0.1:" + closedPort() + "/"), failed);
        assertEquals("ConnectException", failed.poll(5, SECONDS));
    }

    // EmotionRecordDao as insets listener hands Material's listener a copy of the initial padding.
    @Test public void insetsListenerGetsACopyOfThePadding() {
        // Four distinct values make the concatenation 1234 show each side in start, top, end,
        // bottom order.
        ViewUtils.RelativePadding initial = new ViewUtils.RelativePadding(1, 2, 3, 4);
        new EmotionRecordDao((ViewUtils.OnApplyWindowInsetsListener) (v, insets, p) -> {
            events.add(p.start + "" + p.top + p.end + p.bottom);
            // Changing the padding the listener receives must leave initial untouched; its bottom
            // still reads 4 afterwards.
            p.bottom = 9;
            return insets;
        }, initial).onApplyWindowInsets(null, null);
        assertEquals(Arrays.asList("1234"), events);
        assertEquals(4, initial.bottom);
    }
}
