// Stand-in for the Audience Network SDK: a load error (placeholder loads never fail, so none is made).
package com.facebook.ads;

public class AdError {

    public String getErrorMessage() {
        return "Placeholder ads never fail to load.";
    }
}
