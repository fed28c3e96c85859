/*
 * Builds the screen where the user pastes a post link to download and where a native ad is shown.
 * onCreateView inflates the layout, starts loading the ad and wires the click listeners. onClick
 * checks connectivity first, then either launches the Instagram app or pulls the first http(s) URL
 * out of the text field and sends a GET whose reply SearchResponseHandler handles. The static
 * helpers let listener classes reach this fragment's fields and methods; the Fragment-typed ones
 * choose between this fragment and VideoDownloadFragment. downloadMedia queues files not yet on
 * disk, and a single reusable spinner dialog is shown and hidden around work.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.loopj.android.http.AsyncHttpClient;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstagramDownloadFragment extends Fragment implements View.OnClickListener {
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public TextView postUrlView;
    public LinearLayout instaUseLayout;
    /**
     * Holds the URL cut out of the text field by the last search; it stays set even when a later
     * search fails validation.
     */
    public String postUrl;
    /**
     * Created on the first showProgress call and reused after that; null until then.
     */
    public ProgressDialog progressDialog;
    public String logTag = "aaaaaaa";
    public RelativeLayout pasteLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.insta_fragment_download, container, false);


        NetworkUtils.init();

        nativeAdLayout = (NativeAdLayout) rootView.findViewById(R.id.native_ad_container);
        // Loading is asynchronous; the listener gets this fragment so it can call back through the
        // static bridges once the ad arrives.
        nativeAd = new NativeAd(InstagramActivity.activity, AdIds.nativeAdId);
        nativeAd.setAdListener(new NativeAdLoadListener(this));
        nativeAd.loadAd();

        rootView.findViewById(R.id.search_image).setOnClickListener(InstagramDownloadFragment.this);
        rootView.findViewById(R.id.open_insta).setOnClickListener(InstagramDownloadFragment.this);

        postUrlView = (TextView) rootView.findViewById(R.id.post_url);

      pasteLayout = (RelativeLayout) rootView.findViewById(R.id.pasteRl);

      pasteLayout.setOnClickListener(new PasteClickListener(this));
          rootView.findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));

      instaUseLayout = (LinearLayout) rootView.findViewById(R.id.instaUse);

      instaUseLayout.setOnClickListener(new InstaUseClickListener(this));

        return rootView;
    }

    public void onClick(View v) {
        // The click animation plays before the connectivity check, so it also runs when offline.
        v.startAnimation(AnimationUtils.loadAnimation(InstagramActivity.activity, R.anim.imageclick));
        // With no connection, neither button does anything except show a snackbar on the clicked
        // view.
        if (NetworkUtils.isNetworkAvailable(InstagramActivity.activity)) {
            Intent iNext;
            switch (v.getId()) {
                case R.id.open_insta:
                    // getLaunchIntentForPackage returns null when no app with that package name is
                    // installed, which selects the toast branch.
                    iNext = InstagramActivity.activity.getPackageManager().getLaunchIntentForPackage(getString(R.string.str_insta_package_name));
                    if (iNext != null) {
                        startActivity(iNext);
                        return;
                    } else {
                        Toast.makeText(InstagramActivity.activity, getString(R.string.str_insta_not_installed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                case R.id.search_image:
                    TextView textView;
                    String str;
                    // An empty field only shows a prompt and sends no request.
                    if (postUrlView.getText().toString().isEmpty()) {
                        textView = postUrlView;
                        str = "Please enter a URL to download...";
                        showSnackbar(textView, str);
                    } else {
                        this.postUrl = postUrlView.getText().toString();
                        // The check is case-insensitive, so text such as "INSTAGRAM.com/p/x"
                        // passes, but it still needs an http(s) URL below.
                        if (this.postUrl.toLowerCase().contains("insta")) {
                            // keep only the first URL found in the pasted text
                            this.postUrl = extractGroup(postUrl, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");

                            // extractGroup returns "" when nothing matches, for example
                            // "instagram.com/p/abc" with no scheme.
                            if (this.postUrl.isEmpty()) {
                                showSnackbar(postUrlView, "Please enter a valid URL...");
                                return;
                            }
                            // A new client is built for each search; this method returns at once,
                            // and SearchResponseHandler handles the reply later.
                            AsyncHttpClient as = new AsyncHttpClient();
                            as.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
                            as.get(postUrl, new SearchResponseHandler(InstagramDownloadFragment.this));
                            return;
                        }
                        // Reached when the text has no "insta" in it.
                        textView = postUrlView;
                        str = "Please enter a valid URL...";
                        showSnackbar(textView, str);
                    }
                    return;
                default:
                    return;
            }
        } else {
            showSnackbar(v, "No internet connection !!");
        }
    }
    public final void showSnackbar(View view, String str) {
        Snackbar snackbar = Snackbar.make(view.findViewById(view.getId()), str, Snackbar.LENGTH_LONG);
        ((TextView) snackbar.getView().findViewById(com.karumi.dexter.R.id.snackbar_text)).setTextColor(-328966);
        snackbar.show();
    }

    public static TextView getPostUrlView(InstagramDownloadFragment fragment) {
        return fragment.postUrlView;
    }

    public static String extractGroup(String msg, String regex) {
        String st = "";
        Matcher matcher = Pattern.compile(regex).matcher(msg);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return st;
    }

    public static void displayNativeAd(InstagramDownloadFragment fragment, NativeAd ad) {
        fragment.showNativeAd(ad);
    }

    public static String getLogTag(InstagramDownloadFragment fragment) {
        return fragment.logTag;
    }

    public static NativeAd getNativeAd(InstagramDownloadFragment fragment) {
        return fragment.nativeAd;
    }

    /**
     * The bridges NativeAdLoadListener calls: its host is this fragment or the TikTok
     * VideoDownloadFragment, whose own helpers answer for it.
     */
    public static String getLogTag(Fragment host) {
        // Any host that is not a VideoDownloadFragment is cast to InstagramDownloadFragment, so
        // any other Fragment type fails with a ClassCastException; the same holds for the two
        // methods below.
        return host instanceof VideoDownloadFragment ? VideoDownloadFragment.getTag((VideoDownloadFragment) host) : getLogTag((InstagramDownloadFragment) host);
    }

    public static NativeAd getNativeAd(Fragment host) {
        return host instanceof VideoDownloadFragment ? VideoDownloadFragment.getNativeAd((VideoDownloadFragment) host) : getNativeAd((InstagramDownloadFragment) host);
    }

    public static void renderAd(Fragment host, NativeAd ad) {
        if (host instanceof VideoDownloadFragment) {
            VideoDownloadFragment.showNativeAd((VideoDownloadFragment) host, ad);
        } else {
            displayNativeAd((InstagramDownloadFragment) host, ad);
        }
    }

    /**
     * Fills a freshly inflated ad unit with the ad's text and registers it so the ad SDK can track
     * views and clicks.
     */
    public final void showNativeAd(NativeAd ad) {
        // Clears any earlier registration before the ad is bound to the new view.
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(InstagramActivity.activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        // The unit is appended to nativeAdLayout, not swapped in, so each call adds one more unit.
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(InstagramActivity.activity, ad, nativeAdLayout);
        // Emptied first so that only one options view stays in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to clicks; the body and social text
        // do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Queues str for download unless AdManager.getFilePath(str) already exists on disk, and
     * creates the download folder first if it is missing.
     */
    public void downloadMedia(String str) {
        File file = new File(NetworkUtils.downloadFolderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(AdManager.getFilePath(str));
        // An existing file produces a toast instead, so the same item is not queued twice.
        if (!file2.exists()) {
            AdManager.downloadQueue.add(str);
            Log.e(this.logTag, "downloadMedia: " + str);
            // Hands the queued item on by simulating a tap on the activity's progress layout.
            InstagramActivity.progressLayout.performClick();
            return;
        }
        Toast.makeText(InstagramActivity.activity, "This Video is Already Downloaded.", Toast.LENGTH_LONG).show();
    }

    public static void showProgress(InstagramDownloadFragment dlg) {
        if (dlg.progressDialog == null) {
            dlg.progressDialog = new ProgressDialog(InstagramActivity.activity);
            dlg.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dlg.progressDialog.setMessage("Downloading Video....");
            // Not cancelable, so the user cannot close it with Back; only hideProgress does.
            dlg.progressDialog.setCancelable(false);
        }
        dlg.progressDialog.show();
    }

    public static void hideProgress(InstagramDownloadFragment dlg) {
        // Checks for null and for a dialog not showing, so calling this before showProgress or
        // twice does nothing.
        if (dlg.progressDialog != null && dlg.progressDialog.isShowing()) {
            dlg.progressDialog.dismiss();
        }
    }
}
