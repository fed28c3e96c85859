package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update settings from the more-apps server, and the "don't show again" choice of the
 * optional update dialog.
 */
public class AppPrefs {
    public final SharedPreferences preferences;
    public final String enabledKey = "enabled";
    public final String latestVersionKey = "latest_version";
    public final String updateTypeKey = "update_type";
    public final String updateUrlKey = "update_url";
    public final String updateMessageKey = "update_message";
    public final String dontShowAgainKey = "dont_show_again";

    public AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Stores whether the optional update dialog is to stay hidden.
     */
    public void setUpdateShown(boolean shown) {
        this.preferences.edit().putBoolean(this.dontShowAgainKey, shown).apply();
    }
}
