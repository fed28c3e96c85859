package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends results to the listeners of its host.
 */
public class ResultDispatcher {
    public final Host host;

    public ResultDispatcher(Host host) {
        this.host = host;
    }

    /**
     * The listeners, guarded by lock.
     */
    public static class Host {
        public final Object lock = new Object();
        public final List<Results.ResultCallback> listeners = new ArrayList<>();
    }
}
