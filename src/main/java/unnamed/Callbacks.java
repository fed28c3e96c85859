package unnamed;

import com.google.android.gms.ads.VideoController;

public final class Callbacks {

    /**
     * Told when the work it waits for is complete; as video callbacks, when an ad's video ends.
     */
    public abstract static class BaseCallback extends VideoController.VideoLifecycleCallbacks {
        public abstract void onComplete();
    }
}
