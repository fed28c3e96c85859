package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * A call as Dispatcher tracks it: the host it goes to, and whether it is a web socket call.
 */
public class RealCall {
    public final String host;
    /** Web socket calls do not count toward Dispatcher's per-host cap. */
    public final boolean f;

    public RealCall(String host, boolean f) {
        this.host = host;
        this.f = f;
    }

    /**
     * The asynchronous form of call b: its work runs on the executor Dispatcher gives it.
     */
    public static class AsyncCall {
        public final RealCall b;
        public final Runnable work;

        public AsyncCall(RealCall b, Runnable work) {
            this.b = b;
            this.work = work;
        }

        public String host() {
            return b.host;
        }

        public void executeOn(ExecutorService executorService) {
            executorService.execute(work);
        }
    }
}
