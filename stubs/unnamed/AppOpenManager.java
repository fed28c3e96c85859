// Stand-in for the app-open ad of the Google Mobile Ads SDK: no app-open ad is ever shown, so there is nothing to disable.
package unnamed;

public class AppOpenManager {

    public void setAdDisabled(boolean disabled) {
    }
}
