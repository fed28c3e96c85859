// Stand-in for the app-open ad of the Google Mobile Ads SDK: no ad is shown; the flag is only kept.
package unnamed;

public class AppOpenManager {
    public boolean adDisabled;

    public void setAdDisabled(boolean disabled) {
        adDisabled = disabled;
    }
}
