package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A HandlerThreadRunner is a special-purpose class for managing a particular android HandlerThread.
 * This class is accessible from any thread. It abstracts starting up, auto-quitting and shutting down
 * a HandlerThread.
 * <p>
 * Every time the HandlerThreadRunner receives a request to executeRunnable something,
 * it will start up the HandlerThread if one is not already active.
 * Then, after the Runnable completes, if another Runnable is not enqueued within a time frame
 * specified by the 'delayMillis' parameter, the HandlerThread will quit and set itself to
 * be inactive.
 */
public class HandlerThreadRunner {

  public interface ResultCallback<T> {
    void onResult(T result);
  }

  public final String threadName;
  public final int threadPriority;
  public final int delayMillis;

  /**
   * Guards handlerThread, handler and startCount, which are replaced on each start and quit.
   */
  public final Object lock = new Object();
  public HandlerThread handlerThread;
  public Handler handler;
  public int startCount;

  public Handler.Callback callback = new ThreadMessageCallback(this);

  public HandlerThreadRunner(String threadName, int threadPriority, int delayMillis) {
    this.threadName = threadName;
    this.threadPriority = threadPriority;
    this.delayMillis = delayMillis;
    this.startCount = 0;
  }


  /**
   * Use this function to call into the HandlerThread, with a timeout, from a background thread.
   */
  public <T> T callWithTimeout(final Callable<T> callable, int timeoutMillis)
      throws InterruptedException {
    // The flag is read and cleared only while waitLock is held, so a signal sent before the caller
    // starts waiting is never lost.
    final ReentrantLock waitLock = new ReentrantLock();
    final Condition condition = waitLock.newCondition();
    final AtomicReference<T> result = new AtomicReference<>();
    final AtomicBoolean waitingForResult = new AtomicBoolean(true);

    post(new Runnable() {
      @Override public void run() {
        T rawResult = null;
        try {
          rawResult = callable.call();
        } catch (Exception ignored) {
        }

        // The result is stored before the flag is cleared, so a waiter that sees the flag false
        // reads the final value. A callable that throws yields null.
        result.set(rawResult);
        waitLock.lock();
        waitingForResult.set(false);
        condition.signal();
        waitLock.unlock();
      }
    });

    waitLock.lock();

    try {
      // If we didn't get the result immediately, we must wait for it.
      if (waitingForResult.get()) {
        // awaitNanos returns the time left, so wakeups that come early keep waiting only for the
        // rest. For example, 250 ms is 250,000,000 ns in total, not per wait.
        long remainingNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);


        do {
          remainingNanos = condition.awaitNanos(remainingNanos);


          if (!waitingForResult.get()) {
            return result.get();
          }
        } while (remainingNanos > 0);

        // A timeout is reported as an InterruptedException with the message "timeout".
        throw new InterruptedException("timeout");
      } else {
        return result.get();
      }
    } finally {
      waitLock.unlock();
    }
  }


  /**
   * Quits the HandlerThread unless a runnable is still waiting to be run.
   */
  public void quitThread() {
    synchronized (lock) {
      // A pending MSG_RUN means work was posted after the quit was scheduled, so the thread is
      // kept.
      if (handler.hasMessages(MSG_RUN)) {
        return;
      }

      handlerThread.quit();
      handlerThread = null;
      handler = null;
    }
  }

  /**
   * Runs the runnable, then schedules the thread to quit after 'delayMillis'.
   */
  public void runAndPostDelayed(Runnable runnable) {
    runnable.run();

    synchronized (lock) {
      // Replacing the earlier quit restarts the idle countdown from the end of this run.
      handler.removeMessages(MSG_QUIT);
      handler.sendMessageDelayed(handler.obtainMessage(MSG_QUIT), delayMillis);
    }
  }


  /**
   * Use this function to call into the HandlerThread from a background thread without blocking.
   * The callback runs on the caller's looper, or on the main looper when the caller has none.
   */
  public <T> void callAsync(final Callable<T> callable, final ResultCallback<T> callback) {
    final Handler callbackHandler = Looper.myLooper() != null ? new Handler() : new Handler(Looper.getMainLooper());

    post(new Runnable() {
      @Override public void run() {
        T result = null;
        try {
          result = callable.call();
        } catch (Exception e) {

        }

        final T finalResult = result;
        callbackHandler.post(new Runnable() {
          @Override public void run() {
            callback.onResult(finalResult);
          }
        });
      }
    });
  }

  public final void post(Runnable runnable) {
    synchronized (lock) {
      // The thread starts lazily. startCount counts every start, including restarts after a quit.
      if (handlerThread == null) {
        handlerThread = new HandlerThread(threadName, threadPriority);
        handlerThread.start();


        handler = new Handler(handlerThread.getLooper(), callback);
        startCount++;
      }

      // A pending quit is cancelled so the thread cannot stop before this runnable runs.
      handler.removeMessages(MSG_QUIT);
      handler.sendMessage(handler.obtainMessage(MSG_RUN, runnable));
    }
  }


  static final int MSG_RUN = 1;
  static final int MSG_QUIT = 0;
}
