// Stand-in for the ads SDK (an ad service, not rebuilt): an empty banner view that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }//end AdView

    public void loadAd(AdRequest request) {
    }//end loadAd
}//end AdView
