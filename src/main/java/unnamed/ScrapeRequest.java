package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The aweme detail request of the TikTok scraper task; its answer text goes to the task's
 * SuccessHandler.
 */
public class ScrapeRequest extends StringRequest {

    /**
     * The task argument is not kept.
     */
    public ScrapeRequest(VideoDownloadFragment.UrlScraperTask task, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
