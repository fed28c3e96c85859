package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

/**
 * The request for the more-apps answer; its text goes to the response listener.
 */
public class GetMoreAppRequest extends StringRequest {

    /**
     * The context argument is not kept.
     */
    public GetMoreAppRequest(Context context, int method, String url, MoreAppResponseListener listener, MoreAppErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
