// Stand-in for the Google Mobile Ads banner, whose SDK is not served here: a plain view in the
// layout that keeps the last request it was given and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overwrites any tag already set on the view, which the real AdView's loadAd does not touch.
     */
    public void loadAd(AdRequest request) {
        setTag(request);
    }
}
