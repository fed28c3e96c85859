/*
 * Provides thread factories for threads that all share one name and a chosen daemon setting.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class Util {
    /**
     * Makes threads with the given name, daemon or not.
     */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every thread from one factory gets the same name; daemon threads do not keep the
                // JVM alive.
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
