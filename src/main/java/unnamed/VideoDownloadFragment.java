/*
 * Fragment screen where the user pastes a video page link, which is checked, resolved to a direct
 * video address and queued for download, next to a native ad. onClick checks connectivity and the
 * link text, takes the first link found by the autolink extractor, and starts UrlScraperTask. Its
 * background step fetches the page with Jsoup, cuts a video id out of the HTML and queues a Volley
 * request to a detail API. SuccessHandler finds the play address in the reply and calls
 * startDownload. Failures at either stage end in ErrorHandler's toast, and the progress dialog and
 * request queue are each created once and reused.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VideoDownloadFragment extends Fragment implements View.OnClickListener {

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public TextView postUrlText;
    public RelativeLayout pasteLayout;
    public LinearLayout tiktokUseLayout;
    /**
     * Direct video address set by SuccessHandler. It stays null until a reply is parsed and keeps
     * the last value across requests.
     */
    public String videoUrl = null;
    /**
     * Created by the first showProgress call and reused after that.
     */
    public ProgressDialog progressDialog;
    public UrlScraperTask scraperTask;
    public String tag = "aaaaaaa";
    /**
     * Detail request address built in doInBackground from the extracted id. It is also the task's
     * result on success.
     */
    public String apiUrl;
    /**
     * Created on the first request and then shared by all later tasks of this fragment.
     */
    public RequestQueue requestQueue;

    /**
     * Inflates the layout and starts loading the native ad, whose listener later gets the ad shown
     * in nativeAdContainer. The search and open buttons go to onClick, while the paste, back and
     * usage views get their own listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        AppUtils.init();

        nativeAdContainer = view.findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(TikTokActivity.activity, AdPlacements.nativePlacementId);
        NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(VideoDownloadFragment.this);
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();


        view.findViewById(R.id.search_image).setOnClickListener(this);
        view.findViewById(R.id.open_tiktok).setOnClickListener(this);


        postUrlText = view.findViewById(R.id.post_url);
        pasteLayout = view.findViewById(R.id.pasteRl);
        pasteLayout.setOnClickListener(new PasteClickListener(this));

        view.findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));
        tiktokUseLayout = (LinearLayout) view.findViewById(R.id.tiktokUse);
        tiktokUseLayout.setOnClickListener(new TikTokClickListener(this));
        return view;
    }

    /**
     * Both buttons route here. After the click animation, nothing else happens without a network.
     * The open button launches the app named by the package string resource, or shows a toast if
     * it is not installed. The search button checks the text and starts the scraper.
     */
    @Override
    public void onClick(View view) {
        Animation blink = AnimationUtils.loadAnimation(TikTokActivity.activity, R.anim.imageclick);
        view.startAnimation(blink);
        if (AppUtils.isNetworkAvailable(TikTokActivity.activity)) {
            int viewId = view.getId();
            if (viewId != R.id.open_tiktok) {
                if (viewId == R.id.search_image) {
                    if (postUrlText.getText().toString().isEmpty()) {
                        showSnackbar(postUrlText, "Please enter a URL to download...");
                        return;
                    }
                    String url = postUrlText.getText().toString();
                    // This is a case-insensitive substring test only. Text that mentions either
                    // accepted name but holds no link passes here and is caught by the extractor
                    // check below.
                    if (!url.toLowerCase().contains("tiktok") && !url.toLowerCase().contains("musical.ly")) {
                        showSnackbar(postUrlText, "Please enter a valid URL...");
                        return;
                    }
                    EnumSet.allOf(LinkType.class);
                    // URL, WWW and EMAIL spans are recognised, and only the first span found is
                    // used.
                    final EnumSet<LinkType> types = EnumSet.of(LinkType.URL, LinkType.WWW, LinkType.EMAIL);
                    if (types == null) {
                        throw new NullPointerException("linkTypes must not be null");
                    } else {
                        Set<LinkType> linkTypes2 = new HashSet<>(types);

                        LinkExtractor compositeFinder = LinkExtractor.builder().linkTypes(linkTypes2).build();
                        final Iterator iterator;
                        LinkExtractor finder;
                        int endIndex;
                        String linkUrl;
                        final LinkSpan linkSpan;
                        finder = compositeFinder;
                        String str = postUrlText.getText().toString();
                        if (str == null) {
                            throw new NullPointerException("input must not be null");
                        } else {
                            iterator = finder.extractLinks(str).iterator();
                            // Text that mentions the site but holds no link at all
                            if (!iterator.hasNext()) {
                                showSnackbar(postUrlText, "Please enter a valid URL...");
                                return;
                            }
                            // Example: for the text "see X now", where X is a link, the span's
                            // begin and end indices cut exactly X out of the pasted text.
                            linkSpan = (LinkSpan) iterator.next();
                            int startIndex = linkSpan.getBeginIndex();
                            endIndex = linkSpan.getEndIndex();
                            linkUrl = url.substring(startIndex, endIndex);
                            scraperTask = new UrlScraperTask(linkUrl);
                            // The link travels in the task's field, so execute gets an empty
                            // argument array.
                            scraperTask.execute(new String[0]);
                            System.out.println("Final urlllllllllllllllll::::" + linkUrl);
                        }
                    }
                }
            } else {
                Intent launchIntentForPackage = TikTokActivity.activity.getPackageManager().getLaunchIntentForPackage(getString(R.string.str_tiktok_package_name));
                if (launchIntentForPackage != null) {
                    startActivity(launchIntentForPackage);
                } else {
                    Toast.makeText(TikTokActivity.activity, getString(R.string.str_tiktok_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            showSnackbar(view, "No internet connection !!");
        }
    }

    /**
     * Shows a long snackbar anchored on the view found by the given view's own id, with a fixed
     * colour set on the message text.
     */
    public final void showSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view.findViewById(view.getId()), message, Snackbar.LENGTH_LONG);
        ((TextView) snackbar.getView().findViewById(com.karumi.dexter.R.id.snackbar_text)).setTextColor(-328966);
        snackbar.show();
    }


    /**
     * Two-stage resolver. doInBackground fetches the pasted page and queues a Volley request. The
     * reply is handled later by SuccessHandler or ErrorHandler, while onPostExecute only hides the
     * dialog and reports first-stage failure.
     */
    class UrlScraperTask extends AsyncTask {

        public String url;

        public UrlScraperTask(String url) {
            this.url = url;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgress(VideoDownloadFragment.this);
        }

        /**
         * Returns apiUrl once the detail request is queued, or null when fetching or parsing
         * fails. Every exception is caught and turned into null.
         */
        @Override
        public Object doInBackground(Object[] args) {

            try {
                Connection con = Jsoup.connect(url);
                // ignoreContentType lets Jsoup return a document even when the reply is not HTML.
                // The mobile user agent and the header are sent with the GET.
                con.ignoreContentType(true);
                con.userAgent("Mozilla/5.0 (Linux; U; Android 4.1.1; en-us; Samsung Galaxy S2 - 4.1.1 - API 16 - 480x800 Build/JRO03S) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
                con.header("Content-Type",
                        new MimeHeader("Hey this is Mime", "application/json",
                                "http://dictionary.cambridge.org/dictionary/english/reality").value());
                con.ignoreContentType(true);
                Document res = con.get();
                System.out.println("Document hhhhhhhhhhhhhhhhhh " + res.toString());


                String respons = res.toString();
                // The Java literal is the regex \\?refer, an optional backslash followed by
                // "refer". The page text is therefore cut before every "refer", and the backslash
                // in front of it is dropped when present.
                String[] url = respons.split("\\\\?refer");
                System.out.println("getVideoURL " + url.length);
                int i = 0;
                String list = "";
                // Keeps the first segment that contains "aweme". If none does, list stays an empty
                // string.
                while (i < url.length) {
                    System.out.println("aaaaaaaaaaaaa=" + url[i]);
                    boolean contains = url[i].contains("aweme");
                    if (contains) {
                        list = url[i];
                        break;
                    }
                    i++;
                }
                System.out.println("list=" + list);


                if (list == null) {
                    return null;
                }

                String[] dummy = list.split("\\\\?refer");
                System.out.println("dummy=" + dummy[0]);
                // Example: a segment ending in "detail/123?" gives u[1] = "123?", and removing "?"
                // leaves the id 123. A segment without "detail/" yields a single element, so u[1]
                // throws the ArrayIndexOutOfBoundsException caught below, and the task returns
                // null.
                String[] u = dummy[0].split("detail/");

                String[] k = u[0].split("aweme");
                System.out.println("url=" + Arrays.toString(k));
                System.out.println("u=" + u[1]);
                String a = u[1].replace("?", "");
                System.out.println("a=" + a);
                // The extracted id is the only part of this address taken from the page.
                apiUrl = "http://api2-21-h2.musical.ly/aweme/v1/aweme/detail/?aweme_id=" + a + "&origin_type=web&retry_type=no_retry&iid=YOUR_INSTALL_ID&device_id=YOUR_DEVICE_ID&ac=wifi&channel=googleplay&aid=1233&app_name=musical_ly&version_code=110203&version_name=11.2.3&device_platform=android&ab_version=11.2.3&ssmix=a&device_type=LS-5021&device_brand=LYF&language=en&os_api=22&os_version=5.1.1&openudid=YOUR_OPENUDID&manifest_version_code=2019051203&resolution=1080*1920&dpi=480&update_version_code=2019051203&_rticket=1560166739657&build_number=11.2.3&region=US&uoo=0&timezone_name=Asia%2FCalcutta&timezone_offset=19800&pass-route=1&residence=IN&sys_region=IN&app_language=en&pass-region=1&is_my_cn=0&current_region=IN&ts=1560166825&as=YOUR_AS_SIGNATURE&cp=YOUR_CP_SIGNATURE&mas=YOUR_MAS_SIGNATURE";
                System.out.println("new=" + apiUrl);
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(TikTokActivity.activity);
                }
                // Volley method code 1 is POST. ScrapeRequest also receives this task along with
                // both handlers.
                Request request = new ScrapeRequest(this, 1, apiUrl,
                        new SuccessHandler(), new ErrorHandler());
                // The timeout starts at 60000 ms, with one retry. Volley adds timeout times
                // multiplier on retry, so the retry waits 60000 + 60000 × 1.0 = 120000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(60000,
                        1, 1.0f));
                // This only queues the request. The reply reaches the handlers later, independent
                // of this method's return.
                requestQueue.add(request);
                System.out.println("requestttttttt=" + request);
                System.out.println("queue=" + requestQueue.toString());

                System.out.println("get=" + request);
                apiUrl.replaceAll("\\\\", "").replace("u0026", "&").split("\"]");
                System.out.println(" final_result::" + apiUrl);


            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("Do not cross size of array sir." + e);
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IOException in Scraping FBData::" + e.toString());
                return null;
            } catch (Exception e) {
                System.out.println("Exception " + e);
                return null;
            }

            // A non-null result only means the request was queued, not that a video address was
            // found.
            return apiUrl;
        }

        /**
         * Turns the API reply into the direct video address and starts its download.
         */
        class SuccessHandler implements Response.Listener {
            /**
             * Example: if the text after play_addr" is ':{"url":["httpsX"', it is split on "https"
             * and then cut at the next double quote, giving X, and videoUrl becomes "httpsX". Only
             * the first https address after the first play_addr" is used.
             */
            @Override
            public void onResponse(Object response) {
                String htm = (String) response;
                System.out.println("responseeeeeee=" + htm);
                String url_regex = "play_addr" + "\"";
                String[] b = htm.split(url_regex);
                System.out.println("a=" + b.length);
                // A reply without the play_addr" marker, or with no "https" after it, goes to
                // ErrorHandler as a plain VolleyError instead of failing on p[1].
                if (b.length < 2 || b[1].split("https").length < 2) {
                    new ErrorHandler().onErrorResponse(new VolleyError());
                    return;
                }
                System.out.println("a1=" + b[0]);
                System.out.println("2=" + b[1]);
                String[] p = b[1].split("https");
                System.out.println("b=" + p[0]);
                System.out.println("b1=" + p[1]);
                String[] q = p[1].split("\"");
                System.out.println("c=" + q[0]);
                videoUrl = "https" + q[0];
                System.out.println("urllllllllllllllll=" + videoUrl);
                startDownload(videoUrl);

            }
        }

        /**
         * Shared failure path for the Volley request, for reply parsing and for a null task
         * result.
         */
        class ErrorHandler implements Response.ErrorListener {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage;
                if (error instanceof NetworkError) {
                    errorMessage = "Can't connect to Internet. Please check your connection.";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Unable to login. Either the username or password is incorrect.";
                } else if (error instanceof ServerError) {
                    errorMessage = "Can't connect to internet. Please check your connection.";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection timed out. Please check your internet connection.";
                } else {
                    errorMessage = "Something went wrong...";
                }


                Toast.makeText(TikTokActivity.activity, errorMessage, Toast.LENGTH_LONG).show();
                error.printStackTrace();
                new StringBuilder().append("error => ").append(error.toString());
                String path = error.getMessage();
                Log.e("onErrorResponse: ", String.valueOf(path));

            }

        }

        /**
         * Runs on the UI thread after doInBackground returns. It hides the dialog even if the
         * queued API request has not answered yet.
         */
        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            System.out.println("FINAL URL " + videoUrl);

            hideProgress(VideoDownloadFragment.this);
            // null: the page could not be fetched or held no detail address
            if (result == null) {
                new ErrorHandler().onErrorResponse(new VolleyError());
            }
        }
    }

    //ProgressDialog
    public static void showProgress(VideoDownloadFragment homeFragment) {
        // The dialog is built once per fragment and cannot be cancelled by the user, so only
        // hideProgress closes it.
        if (homeFragment.progressDialog == null) {
            homeFragment.progressDialog = new ProgressDialog(TikTokActivity.activity);
            homeFragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            homeFragment.progressDialog.setMessage("Downloading Video....");
            homeFragment.progressDialog.setCancelable(false);
        }
        homeFragment.progressDialog.show();
    }

    public static void hideProgress(VideoDownloadFragment homeFragment) {
        // Does nothing when the dialog was never created or is already hidden.
        if (homeFragment.progressDialog != null && homeFragment.progressDialog.isShowing()) {
            homeFragment.progressDialog.dismiss();
        }
    }

    /**
     * Static accessors take the fragment as an argument and expose its fields and
     * populateNativeAd.
     */
    public static TextView getPostUrlText(VideoDownloadFragment homeFragment) {
        return homeFragment.postUrlText;
    }

    public static void showNativeAd(VideoDownloadFragment homeFragment, NativeAd nativeAd) {
        homeFragment.populateNativeAd(nativeAd);
    }

    public static String getTag(VideoDownloadFragment homeFragment) {
        return homeFragment.tag;
    }

    public static NativeAd getNativeAd(VideoDownloadFragment homeFragment) {
        return homeFragment.nativeAd;
    }

    /**
     * Detaches the ad from any views registered earlier, inflates an ad unit into
     * nativeAdContainer and fills its views from the ad before registering them for interaction.
     */
    public final void populateNativeAd(NativeAd ad) {
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(TikTokActivity.activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(TikTokActivity.activity, ad, nativeAdContainer);
        // The choices container is cleared first, so the options view added at index 0 is its only
        // child.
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
        // INVISIBLE hides the button but keeps its space in the layout.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed separately to registerViewForInteraction.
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
     * Creates the download folder if it is missing. The address is queued only when
     * DownloadCache.pathFor maps it to a file that does not exist yet, and queuing is followed by
     * a click performed on the activity's progress layout. Otherwise a toast reports that the
     * video is already downloaded.
     */
    public void startDownload(String url) {
        File folder = new File(AppUtils.downloadDir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (!new File(DownloadCache.pathFor(url)).exists()) {
            DownloadCache.queue.add(url);
            TikTokActivity.progressLayout.performClick();
        } else {
            Toast.makeText(TikTokActivity.activity, "This Video is Already Downloaded.", Toast.LENGTH_LONG).show();
        }
    }

}
