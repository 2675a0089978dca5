// Stand-in for the Google Mobile Ads request, whose SDK is not served here: an empty request and
// its builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
