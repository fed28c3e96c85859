// Stand-in for the Google Mobile Ads SDK: placeholder ads carry no video.
package com.google.android.gms.ads;

/**
 * The video part of a native ad.
 */
public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    /**
     * There is no video, so the callbacks are never called.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
