/*
 * Schedules asynchronous calls under a total cap and a per-host cap, and tracks synchronous calls
 * so it can tell when nothing is running. Async calls wait in readyAsyncCalls until
 * promoteAndExecute moves them into runningAsyncCalls and hands them to a lazily built thread
 * pool. finished removes a completed call from its deque, promotes waiting calls, and runs
 * idleCallback once no call of either kind is running. All three deques are changed only while
 * holding the dispatcher's monitor, but calls are submitted to the executor after that lock is
 * released.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Dispatcher {
    /**
     * Limit on running async calls across all hosts. Synchronous calls in runningSyncCalls do not
     * count against it.
     */
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    /**
     * Read under the lock in finished and run outside it, only when promotion reports that no call
     * is running.
     */
    public Runnable idleCallback;

    /** Executes calls. Created lazily. */
    public ExecutorService executorService;

    /** Ready async calls in the order they'll be run. */
    public final Deque<RealCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /** Running asynchronous calls. */
    public final Deque<RealCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /** Running synchronous calls. */
    public final Deque<RealCall> runningSyncCalls = new ArrayDeque<>();

    /**
     * Moves ready calls into the running deque, in queue order, while both caps allow, then
     * submits them after leaving the synchronized block. Returns whether any sync or async call
     * was running when the lock was released, which finished uses to decide on the idle callback.
     */
    public final boolean promoteAndExecute() {
        List<RealCall.AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;

        synchronized (this) {
            for (Iterator<RealCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                RealCall.AsyncCall asyncCall = i.next();

                // Once the total cap is hit no later ready call could run either, so the scan
                // stops instead of skipping ahead.
                if (runningAsyncCalls.size() >= maxRequests) {
                    break; // Max capacity.
                }

                // Example: with maxRequestsPerHost 5 and five non-web-socket calls to host a
                // running, a ready call for a stays in readyAsyncCalls while a later ready call
                // for host b is still promoted.
                int runningCallsPerHost = 0;
                for (RealCall.AsyncCall call : runningAsyncCalls) {
                    // Running web socket calls do not count toward the per-host cap.
                    if (call.realCall.forWebSocket || !call.host().equals(asyncCall.host())) {
                        continue;
                    }
                    runningCallsPerHost++;
                }

                if (runningCallsPerHost >= maxRequestsPerHost) {
                    continue; // Host max capacity.
                }

                // Removing through the iterator keeps the loop valid. Adding to runningAsyncCalls
                // here makes the next candidate's cap checks count this call at once.
                i.remove();
                executableCalls.add(asyncCall);
                runningAsyncCalls.add(asyncCall);
            }

            // Counted inside the lock so the result matches the deques just updated.
            isRunning = runningCallsCount() > 0;
        }

        for (int i = 0, size = executableCalls.size(); i < size; i++) {
            RealCall.AsyncCall asyncCall = executableCalls.get(i);
            asyncCall.executeOn(executorService());
        }

        return isRunning;
    }

    public synchronized int runningCallsCount() {
        return this.runningAsyncCalls.size() + this.runningSyncCalls.size();
    }

    /**
     * A call registered here must later be passed to finished with runningSyncCalls, or
     * runningCallsCount never drops back to zero.
     */
    public synchronized void executed(RealCall call) {
        this.runningSyncCalls.add(call);
    }

    /**
     * Built on first use: no core threads, an unbounded maximum, and 60-second idle expiry. The
     * SynchronousQueue holds no tasks, so each submitted call is handed straight to an idle or new
     * thread.
     */
    public synchronized ExecutorService executorService() {
        if (this.executorService == null) {
            this.executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), Util.threadFactory("OkHttp Dispatcher", false));
        }

        return this.executorService;
    }

    /**
     * calls must be the deque the call was added to. A call that is not in it throws
     * AssertionError before any promotion happens.
     */
    public final <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized(this) {
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }

            idleCallback = this.idleCallback;
        }

        if (!this.promoteAndExecute() && idleCallback != null) {
            idleCallback.run();
        }

    }
}
