/*
 * Creates threads named after threadName, marking each as a daemon or user thread according to
 * isDaemon, for any executor that takes a ThreadFactory.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean isDaemon;

    public DaemonThreadFactory(String threadName, boolean isDaemon) {
        this.threadName = threadName;
        this.isDaemon = isDaemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final String name = this.threadName;
        // Throws on each newThread call, not at construction, if threadName is null.
        Intrinsics.checkNotNullParameter(name, "$name");
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(this.isDaemon);
        return thread;
    }
}
