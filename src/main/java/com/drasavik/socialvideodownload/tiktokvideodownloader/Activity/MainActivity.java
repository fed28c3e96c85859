/*
 * Main menu screen. On creation it starts Firebase, subscribes to a messaging topic and loads a
 * banner ad. It then uses stored preference strings to choose among a soft-update screen, a
 * hard-update screen, an optional-update dialog over the menu, or the plain menu. Whichever screen
 * appears, the six menu layouts get click listeners built with this activity. Back handling
 * depends on SplashActivity's static adShown flag: when it is set, back opens ExitActivity, and
 * otherwise two presses close the app.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AdIds;
import unnamed.AppOpenManager;
import unnamed.AppPrefs;
import unnamed.DialogCancelListener;
import unnamed.DontShowAgainListener;
import unnamed.ExitResetRunnable;
import unnamed.FacebookClickListener;
import unnamed.HardUpdateClickListener;
import unnamed.InstagramClickListener;
import unnamed.MoreAppClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.PermissionCancelListener;
import unnamed.RateClickListener;
import unnamed.SettingsClickListener;
import unnamed.ShareClickListener;
import unnamed.SoftUpdateClickListener;
import unnamed.TikTokClickListener;

public class MainActivity extends AppCompatActivity {

    public RelativeLayout tiktokLayout, facebookLayout, instagramLayout, moreAppLayout, rateLayout, shareLayout;
    public AdView adView;
    public AppOpenManager appOpenManager = new AppOpenManager();
    public AppPrefs prefs;
    public Context context;
    public LinearLayout mainLayout, newUpdateLayout, hardUpdateLayout;
    /**
     * Parsed from stored strings in onCreate. Both stay 0 when the stored enabled flag is not
     * "true".
     */
    public int updateType, latestVersion;
    public String updateUrl, updateMessage;
    /**
     * Set by the first back press when adShown is false. A second press while it is true closes
     * the screen.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseApp.initializeApp(this);
        // Runs on every creation, after Firebase has been initialised on the line above.
        FirebaseMessaging.getInstance().subscribeToTopic("videodownloader");
        adView = findViewById(R.id.adView);
        AdRequest buildResult = new AdRequest.Builder().build();
        adView.loadAd(buildResult);
        tiktokLayout = findViewById(R.id.tiktokRL);
        facebookLayout = findViewById(R.id.fbRL);
        instagramLayout = findViewById(R.id.instaRL);
        moreAppLayout = findViewById(R.id.moreappRL);
        rateLayout = findViewById(R.id.rateRL);
        shareLayout = findViewById(R.id.shareRL);

        context = this;
        prefs = new AppPrefs(context);
        mainLayout = findViewById(R.id.rl_mainlayout);
        newUpdateLayout = findViewById(R.id.rl_newApp_apdate);
        hardUpdateLayout = findViewById(R.id.rl_hard_apdate);

        // Stays 0 if the package lookup fails, and then any positive latestVersion compares as
        // newer in the check below.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The update logic runs only when the stored enabled flag equals "true", ignoring case.
        // Any other value, including the empty default, goes straight to the main menu.
        if ((prefs.preferences.getString(prefs.enabledKey, "") != null) && (prefs.preferences.getString(prefs.enabledKey, "").equalsIgnoreCase("true"))) {
            if ((prefs.preferences.getString(prefs.latestVersionKey, "") != null)) {
                // The stored string is parsed with Integer.parseInt, which throws
                // NumberFormatException on an empty or non-numeric value. So once the feature is
                // enabled, this key and the update type key must hold whole numbers.
                latestVersion = Integer.parseInt(prefs.preferences.getString(prefs.latestVersionKey, ""));
            }
            if ((prefs.preferences.getString(prefs.updateTypeKey, "") != null)) {
                updateType = Integer.parseInt(prefs.preferences.getString(prefs.updateTypeKey, ""));
            }
            if ((prefs.preferences.getString(prefs.updateUrlKey, "") != null)) {
                updateUrl = prefs.preferences.getString(prefs.updateUrlKey, "");
            }
            if ((prefs.preferences.getString(prefs.updateMessageKey, "") != null)) {
                updateMessage = prefs.preferences.getString(prefs.updateMessageKey, "");
            }
            Log.e("onCreatespider: ", "" + latestVersion);
            // An update screen appears only when the installed code is older than latestVersion
            // and the static AdIds.updateCheckEnabled is still true. Example: versionCode 5,
            // latestVersion 7 and updateType 2 show only the hard-update layout.
            if ((versionCode < latestVersion)&&AdIds.updateCheckEnabled) {

                // Cleared before any update screen is shown. Later creations of this activity in
                // the same process therefore fall to the else branch and show the main menu.
                AdIds.updateCheckEnabled=false;
                // Type 1 shows the soft-update layout with the stored message, hides the
                // hard-update and main layouts, and passes the stored URL to
                // SoftUpdateClickListener.
                if (updateType == 1) {
                    final String url = updateUrl;
                    String message = updateMessage;
                    newUpdateLayout.setVisibility(View.VISIBLE);
                    LinearLayout ll_bottomNewUpdate = (LinearLayout) findViewById(R.id.ll_bottom_new_update);
                    TextView btn_nw_update = (TextView) findViewById(R.id.tv_bottom_new_update);
                    btn_nw_update.setText(message);
                    ll_bottomNewUpdate.setOnClickListener(new SoftUpdateClickListener(MainActivity.this,url));
                    hardUpdateLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                } else if (updateType == 2) {
                    final String url = updateUrl;
                    String message = updateMessage;
                    hardUpdateLayout.setVisibility(View.VISIBLE);
                    LinearLayout ll_bottomHardUpdate = (LinearLayout) findViewById(R.id.ll_bottom_hard_update);
                    TextView btn_hardUpdate = (TextView) findViewById(R.id.tv_bottom_hard_update);
                    btn_hardUpdate.setText(message);
                    ll_bottomHardUpdate.setOnClickListener(new HardUpdateClickListener(MainActivity.this,url));
                    newUpdateLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);

                } else if (updateType == 3) {
                    hardUpdateLayout.setVisibility(View.GONE);
                    newUpdateLayout.setVisibility(View.GONE);
                    final String url = updateUrl;
                    String message = updateMessage;
                    if ((prefs.preferences.getBoolean(prefs.dontShowAgainKey, false))) {

                    } else {
                        if (isNetworkAvailable(MainActivity.this)) {
                            final Dialog dialog = new Dialog(this);
                            dialog.setContentView(R.layout.dialog_optional_upadate);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            Window window = dialog.getWindow();
                            // Called on the dialog's own window so the dialog spans the full width
                            // and its height wraps its content.
                            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            TextView dontShowAgain = (TextView) dialog.findViewById(R.id.tv_dontshowagain);
                            LinearLayout cancelBtn = (LinearLayout) dialog.findViewById(R.id.tv_cancel);
                            LinearLayout rateUpdate = (LinearLayout) dialog.findViewById(R.id.tv_rate_update);
                            TextView rateText = (TextView) dialog.findViewById(R.id.tv_rate_text_optional);
                            rateText.setText(message);

                            // The listeners are attached after show(), and each one receives this
                            // same dialog instance along with the activity.
                            dialog.show();
                            dontShowAgain.setOnClickListener(new DontShowAgainListener(MainActivity.this,dialog));
                            cancelBtn.setOnClickListener(new DialogCancelListener(MainActivity.this,dialog));
                            rateUpdate.setOnClickListener(new OpenUrlClickListener(MainActivity.this,dialog,url));
                        }

                    }

                    hardUpdateLayout.setVisibility(View.GONE);
                    newUpdateLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when the installed code is not older or the check has already run. Equal
                // versions reset the update-shown preference to false, and in every case the main
                // menu is shown.
                if (versionCode == latestVersion) {
                    prefs.setUpdateShown(false);
                }
                mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }

        tiktokLayout.setOnClickListener(new TikTokClickListener(MainActivity.this));
        facebookLayout.setOnClickListener(new FacebookClickListener(MainActivity.this));
        instagramLayout.setOnClickListener(new InstagramClickListener(MainActivity.this));
        moreAppLayout.setOnClickListener(new MoreAppClickListener(MainActivity.this));
        rateLayout.setOnClickListener(new RateClickListener(MainActivity.this));
        shareLayout.setOnClickListener(new ShareClickListener(MainActivity.this));

    }

    /**
     * Returns true when the active network is connected or connecting. Otherwise, if the active
     * network reports connected, a blocking HTTP probe with a 3000 ms connect timeout must answer
     * 200. With no such network, any WIFI or MOBILE entry that is both connected and available
     * counts. Exceptions in the probe are printed and leave the result false.
     */
    public Boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = false;
        if ((activeNetwork != null && activeNetwork.isConnectedOrConnecting())) {
            isConnected = true;
        } else if ((activeNetwork != null && activeNetwork.isConnected() && cm.getActiveNetworkInfo().isAvailable())) {
            isConnected = true;
        } else {
            if ((activeNetwork != null && activeNetwork.isConnected())) {
                try {
                    URL url = new URL("http://www.google.com");

                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    urlc.setConnectTimeout(3000);
                    urlc.connect();

                    if (urlc.getResponseCode() == 200) {
                        isConnected = true;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {

                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                for (NetworkInfo ni : netInfo) {
                    System.out.println("get network type :::" + ni.getTypeName());
                    if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))) {
                        if (ni.isConnected() && ni.isAvailable()) {
                            isConnected = true;
                            break;
                        }
                    }
                }
            }
        }
        return isConnected;
    }

    public final void openAppSettings() {

        // The package URI built from getPackageName() makes the system open the details page of
        // this app.
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
        // Request code 101 is returned with the result when the user comes back from the settings
        // page.
        startActivityForResult(myAppSettings, 101);
    }

    public final void showPermissionDialog() {
        // Two-button alert with fixed texts. What each press does is decided by
        // SettingsClickListener and PermissionCancelListener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Need Permissions");
        alertDialogBuilder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        alertDialogBuilder.setPositiveButton("GOTO SETTINGS", new SettingsClickListener(MainActivity.this));

        alertDialogBuilder.setNegativeButton("Cancel", new PermissionCancelListener(MainActivity.this));
        alertDialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        // When the static flag from SplashActivity is true, back opens ExitActivity instead of
        // closing. This activity is not finished, so it stays under the exit screen.
        if (SplashActivity.adShown) {
            Intent intent = new Intent(MainActivity.this, ExitActivity.class);

            startActivity(intent);
        } else {

            // Double-press exit: the first press arms exitPending and shows a toast, and a second
            // press while it is armed closes normally.
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // The Handler is bound to the current thread's looper, so ExitResetRunnable runs
                // on that thread 2000 ms later.
                new Handler().postDelayed(new ExitResetRunnable(MainActivity.this), 2000);
            }
        }
    }
}
