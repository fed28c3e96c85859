/*
 * Parses the more-apps JSON answer into the splash activity's preferences and the shared
 * AppList.apps; a JSONException at any step is printed and stops the rest.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the update settings of the more-apps answer in the splash's prefs and its apps in
 * AppList.apps.
 */
public class MoreAppResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public MoreAppResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            AppPrefs prefs = this.activity.prefs;
            SharedPreferences.Editor editor = prefs.preferences.edit();
            // A missing key throws before apply is reached, so none of the five settings is
            // stored.
            editor.putString(prefs.enabledKey, json.getString("enabled"));
            editor.putString(prefs.latestVersionKey, json.getString("latest_version"));
            editor.putString(prefs.updateTypeKey, json.getString("update_type"));
            editor.putString(prefs.updateUrlKey, json.getString("update_url"));
            editor.putString(prefs.updateMessageKey, json.getString("update_message"));
            // The settings are applied before the apps array is read, so they stay even if that
            // part fails.
            editor.apply();

            JSONArray apps = json.getJSONArray("apps");
            // Clearing first keeps a repeated response from duplicating apps; a bad entry leaves
            // only the apps added before it.
            AppList.apps.clear();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                AppList.apps.add(new AppInfo(app.getString("name"), app.getString("icon"), app.getString("description"), app.getString("link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
