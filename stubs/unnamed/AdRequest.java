// Stand-in for the Google Mobile Ads SDK: an ad request (the placeholder ads ignore it).
package unnamed;

public class AdRequest {
    /**
     * The request as a loader's delegate takes it.
     */
    public final AdRequest a = this;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
