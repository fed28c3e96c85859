// Stand-in for the Audience Network SDK: a load error (placeholder loads never fail).
package com.facebook.ads;

public class AdError {
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
