package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the messages of a HandlerThreadRunner's thread: MSG_RUN runs its runnable through
 * runAndPostDelayed, MSG_QUIT quits the thread through quitThread.
 */
public class ThreadMessageCallback implements Handler.Callback {
    public final HandlerThreadRunner runner;

    public ThreadMessageCallback(HandlerThreadRunner runner) {
        this.runner = runner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == HandlerThreadRunner.MSG_RUN) {
            runner.runAndPostDelayed((Runnable) msg.obj);
        } else if (msg.what == HandlerThreadRunner.MSG_QUIT) {
            runner.quitThread();
        }
        return true;
    }
}
