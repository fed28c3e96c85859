package unnamed;

/**
 * The callback argument is ignored, and onComplete does nothing.
 */
public class DefaultCallback extends Callbacks.BaseCallback {

    public DefaultCallback(Results.ResultCallback resultCallback) {
    }

    @Override
    public void onComplete() {
    }
}
