/*
 * Presents a screen where a pasted Facebook link is checked, rewritten and fetched, with a native
 * ad shown on the same screen. onCreateView inflates the layout, starts the ad load and wires the
 * search, open-app, paste, back and usage views to click handlers. onClick then validates the text
 * in urlInput and hands the cleaned link to an AsyncHttpClient request whose response handler
 * receives this fragment. The progress dialog, page title and media URL live in fields, and the
 * static helpers at the end take the fragment as an argument to read or set them.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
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
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FacebookFragment extends Fragment implements View.OnClickListener {
    public LinearLayout fbUseLayout;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout pasteLayout;
    public TextView urlInput;
    public ProgressDialog progressDialog = null;
    public String url;
    public String pageTitle = "";
    public String mediaUrl = "";
    public String placeholderText = "aaaaaaa";

    /**
     * Builds the ad card from native_ad_unit and binds the ad to it; unregisterView comes first so
     * the ad is detached from any view it was registered with before, and the card is inflated
     * unattached and then added to the container by hand.
     */
    public final void renderNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = this.nativeAdContainer;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(FacebookActivity.activity).inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        this.nativeAdContainer.addView(linearLayout);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(FacebookActivity.activity, nativeAd, this.nativeAdContainer);
        // The choices container is emptied before the options view goes in at index 0, so it holds
        // just this one options view.
        linearLayout2.removeAllViews();
        linearLayout2.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) linearLayout.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) linearLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) linearLayout.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) linearLayout.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) linearLayout.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) linearLayout.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) linearLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so a hidden button still keeps its space in the layout.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        // The clickable views passed to registerViewForInteraction are only the title and the
        // call-to-action button.
        ArrayList arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(linearLayout, mediaView, adIconView, arrayList);
    }

    /**
     * Creates the dialog on the first call only and reuses it afterwards; it is a spinner the user
     * cannot cancel, so it stays up until hideProgressDialog dismisses it.
     */
    public static void showProgressDialog(FacebookFragment facebookFragment) {
        if (facebookFragment.progressDialog == null) {
            facebookFragment.progressDialog = new ProgressDialog(FacebookActivity.activity);
            facebookFragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            facebookFragment.progressDialog.setMessage("Downloading Video....");
            facebookFragment.progressDialog.setCancelable(false);
        }
        facebookFragment.progressDialog.show();
    }

    public static void hideProgressDialog(FacebookFragment facebookFragment) {
        ProgressDialog progressDialog = facebookFragment.progressDialog;
        // Does nothing when no dialog has been created yet or it is not currently showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            facebookFragment.progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb_fragment_download, container, false);
        ConnectivityUtils.init();
        this.nativeAdContainer = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
        // This method only starts the ad load; the listener is given this fragment, and nothing
        // here renders the ad.
        NativeAd nativeAd = new NativeAd(FacebookActivity.activity, AdIds.nativePlacementId);
        this.nativeAd = nativeAd;
        nativeAd.setAdListener(new FacebookNativeAdListener(this));
        this.nativeAd.loadAd();
        view.findViewById(R.id.search_image).setOnClickListener(this);
        view.findViewById(R.id.open_fb).setOnClickListener(this);
        this.urlInput = (TextView) view.findViewById(R.id.post_url);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.pasteRl);
        this.pasteLayout = relativeLayout;
        relativeLayout.setOnClickListener(new PasteClickListener(this));
        view.findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));
        this.fbUseLayout = (LinearLayout) view.findViewById(R.id.fbUse);
        this.fbUseLayout.setOnClickListener(new FbUseClickListener(this));
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Every click gets the press animation, even when the network check below fails.
        view.startAnimation(AnimationUtils.loadAnimation(FacebookActivity.activity, R.anim.imageclick));
        // Both the open-app and the search actions need a network; without one, the clicked view
        // gets the snackbar at the end instead.
        if (ConnectivityUtils.isNetworkAvailable(FacebookActivity.activity)) {
            int id = view.getId();
            // Ids other than open_fb and search_image reach a plain return and do nothing.
            if (id != R.id.open_fb) {
                if (id == R.id.search_image) {
                    if (this.urlInput.getText().toString().isEmpty()) {
                        showSnackbar(this.urlInput, "Please enter a URL to download...");
                        return;
                    }
                    this.url = this.urlInput.getText().toString();
                    // Input goes on only if it contains fb or facebook in any letter case; the
                    // rewrite check below is case-sensitive, so a capitalised FACEBOOK link skips
                    // the rewrite but still gets URL extraction.
                    if (this.url.toLowerCase().contains("fb") || this.url.toLowerCase().contains("facebook")) {
                        // Point facebook links at the mobile site, then keep only the URL part of the input
                        if (this.url.contains("facebook")) {
                            this.url = TextBuilder.of("https://m.facebook.").append(extractMatch(this.url, "(((?!.com).)+$)")).toString();
                        }
                        this.url = extractMatch(this.url, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
                        if (this.url.isEmpty()) {
                            showSnackbar(this.urlInput, "Please enter a valid URL...");
                            return;
                        }
                        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                        // The request carries this fixed desktop browser user-agent string instead
                        // of the library default.
                        asyncHttpClient.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
                        // The request runs asynchronously and this method returns at once;
                        // FetchResponseHandler is given this fragment to act on the response.
                        asyncHttpClient.get(this.url, new FetchResponseHandler(this));
                        return;
                    }
                    showSnackbar(this.urlInput, "Please enter a valid URL...");
                    return;
                }
                return;
            }
            // Looks up the launch intent for the package named in str_fb_package_name; a null
            // intent means that package has no launchable entry, and a toast reports it as not
            // installed.
            Intent launchIntentForPackage = FacebookActivity.activity.getPackageManager().getLaunchIntentForPackage(getString(R.string.str_fb_package_name));
            if (launchIntentForPackage != null) {
                startActivity(launchIntentForPackage);
            } else {
                Toast.makeText(FacebookActivity.activity, getString(R.string.str_fb_not_installed), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        showSnackbar(view, "No internet connection !!");
    }

    public final void showSnackbar(View view, String str) {
        // Since findViewById checks the view itself before its children, the snackbar is anchored
        // to the given view; its text view is recoloured before showing.
        Snackbar snackbar = Snackbar.make(view.findViewById(view.getId()), str, Snackbar.LENGTH_LONG);
        ((TextView) snackbar.getView().findViewById(com.karumi.dexter.R.id.snackbar_text)).setTextColor(-328966);
        snackbar.show();
    }

    public static TextView getUrlInput(FacebookFragment facebookFragment) {
        return facebookFragment.urlInput;
    }

    /**
     * Returns capture group 1 of the first match, or an empty string when nothing matches; both
     * patterns above wrap their whole expression in group 1, so the full match comes back.
     */
    public static String extractMatch(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Stores the title in the fragment and returns the same string, so a caller can set and use it
     * in one expression.
     */
    public static String setPageTitle(FacebookFragment facebookFragment, String str) {
        facebookFragment.pageTitle = str;
        return str;
    }

    /**
     * Static entry to renderNativeAd for code that holds only a fragment reference.
     */
    public static void showNativeAd(FacebookFragment facebookFragment, NativeAd nativeAd) {
        facebookFragment.renderNativeAd(nativeAd);
    }

    public static String getPlaceholderText(FacebookFragment facebookFragment) {
        return facebookFragment.placeholderText;
    }

    public static NativeAd getNativeAd(FacebookFragment facebookFragment) {
        return facebookFragment.nativeAd;
    }
}
