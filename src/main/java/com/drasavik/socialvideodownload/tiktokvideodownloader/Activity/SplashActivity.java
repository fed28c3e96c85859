/*
 * Splash screen that starts ad and data loading before the app moves on. It creates two
 * interstitial ads and keeps them in static fields that outlive this activity. When online, it
 * sends a more-apps request through Volley to response and error listeners built with this
 * activity. It always schedules SplashTimeoutRunnable 3000 ms after creation. MainActivity reads
 * the static adShown flag when handling back.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AdIds;
import unnamed.AppPrefs;
import unnamed.GetMoreAppRequest;
import unnamed.MoreAppErrorListener;
import unnamed.MoreAppResponseListener;
import unnamed.SplashTimeoutRunnable;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static, and replaced with a new instance on every onCreate.
     */
    public static com.google.android.gms.ads.InterstitialAd adHost;
    public Context context;
    /**
     * Starts false, and MainActivity.onBackPressed reads it to choose between ExitActivity and the
     * double-press exit.
     */
    public static Boolean adShown = false;
    public AppPrefs prefs;
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        prefs = new AppPrefs(context);
        // Built with the application context, so this static field holds no reference to the
        // activity.
        adHost = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        adHost.setAdUnitId(AdIds.bannerId);

        AdRequest buildResult = new AdRequest.Builder().build();
        adHost.loadAd(buildResult);

        // The second interstitial comes from the Facebook SDK and loads with its own placement id
        // from AdIds.
        interstitialAd = new InterstitialAd(this, AdIds.interstitialId);
        interstitialAd.loadAd();

        if (isNetworkAvailable(context)) {
            // method 1 is Volley's POST
            Volley.newRequestQueue(this).add(new GetMoreAppRequest(this, 1, "http://moreapps.example/Get_More_App",
                    new MoreAppResponseListener(SplashActivity.this),
                    new MoreAppErrorListener(SplashActivity.this)));
        }
        // Posted whether or not the request was sent or has answered, so SplashTimeoutRunnable
        // runs 3000 ms after creation even when offline.
        new Handler().postDelayed(new SplashTimeoutRunnable(SplashActivity.this), 3000);

    }

    /**
     * Follows the same step order as the other screens' checks. The HTTP probe inside can block
     * the calling thread up to its 3000 ms connect timeout, and here it is called from onCreate.
     */
    public Boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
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
}
