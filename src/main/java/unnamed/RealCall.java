package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * A call as Dispatcher tracks it: the host it goes to, and whether it is a web socket call.
 */
public class RealCall {
    public final String host;
    /** Web socket calls do not count toward Dispatcher's per-host cap. */
    public final boolean forWebSocket;

    public RealCall(String host, boolean forWebSocket) {
        this.host = host;
        this.forWebSocket = forWebSocket;
    }

    /**
     * The asynchronous form of realCall: its work runs on the executor Dispatcher gives it.
     */
    public static class AsyncCall {
        public final RealCall realCall;
        public final Runnable work;

        public AsyncCall(RealCall realCall, Runnable work) {
            this.realCall = realCall;
            this.work = work;
        }

        public String host() {
            return realCall.host;
        }

        public void executeOn(ExecutorService executorService) {
            executorService.execute(work);
        }
    }
}
