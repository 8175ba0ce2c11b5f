/*
 * Wraps a response body Source to count the bytes read and to report the body's end to its
 * Exchange once. Each read adds to a running total and rejects a body longer than expectedLength.
 * The body completes on end of stream or when the total reaches that length, and close or any
 * IOException completes it too. The completed flag makes later completions return their exception
 * untouched. responseBodyStart fires once, on the first read or on an error-free completion.
 */
package app.network;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import kotlin.jvm.internal.Intrinsics;

public final class CountingSource extends ForwardingSource {

    public final Exchange exchange;

    /**
     * A value of -1 means the length is unknown. No overflow check applies then, and only end of
     * stream or close completes the body.
     */
    public final long expectedLength;

    public boolean completed;

    public long totalBytesRead;

    public boolean responseStartPending;

    public boolean closed;


    /**
     * Returns what bodyComplete gives back, or e unchanged on a repeat call, so callers can throw
     * the result directly.
     */
    public final IOException complete(IOException e) {
        if (this.completed) {
            return e;
        }
        this.completed = true;
        // A failure that comes before any read skips responseBodyStart.
        if (e == null && this.responseStartPending) {
            this.responseStartPending = false;
            this.exchange.eventListener.responseBodyStart(this.exchange.call);
        }
        return this.exchange.bodyComplete(this.totalBytesRead, true, false, e);
    }

    public CountingSource(Exchange exchange, Source delegate, long expectedLength) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.exchange = exchange;
        this.expectedLength = expectedLength;
        this.responseStartPending = true;
        // A zero-length body completes at once, firing responseBodyStart before any read.
        if (this.expectedLength == 0) {
            complete(null);
        }
    }


    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            super.close();
            complete(null);
        } catch (IOException e) {
            // Throws whatever complete returns for e, which on a first completion comes from
            // bodyComplete.
            throw complete(e);
        }
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {

        Intrinsics.checkNotNullParameter(sink, "sink");
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        try {
            long bytesRead = delegate().read(sink, byteCount);  /** delegate()->Source.read(sink, byteCount) */
            if (this.responseStartPending) {
                this.responseStartPending = false;
                this.exchange.eventListener.responseBodyStart(this.exchange.call);
            }
            if (bytesRead == -1) {
                complete(null);
                return -1;
            }
            long totalBytes = this.totalBytesRead + bytesRead;
            long length = this.expectedLength;
            // With expectedLength 10, reads of 6 and then 5 give a total of 11, which throws
            // before the total is stored. The catch then completes the body with that
            // ProtocolException.
            if (length != -1 && totalBytes > length) {
                throw new ProtocolException("expected " + length + " bytes but received " + totalBytes);
            }
            this.totalBytesRead = totalBytes;  /** 该read包含的上次read的结果数量 */
            // With expectedLength 10, reads of 6 and then 4 complete the body on the second read,
            // without waiting for end of stream.
            if (totalBytes == length) {
                complete(null);
            }
            return bytesRead;
        } catch (IOException e) {
            throw complete(e);
        }
    }
}
