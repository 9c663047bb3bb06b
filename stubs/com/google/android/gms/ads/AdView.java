// Stand-in for the Google Mobile Ads SDK, which no registry here serves with the API this app calls.
// It shows no ad and reaches no server: it only lets the app's ad calls run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that the layouts inflate; it shows nothing. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
