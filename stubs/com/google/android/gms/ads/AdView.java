package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: it shows nothing and fetches nothing; loading it
 * "loads" a blank ad and tells the listener so on the main thread. It measures as a blank banner:
 * the width that it is given and a banner's height, 50dp.
 */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    /**
     * Always reports a loaded ad, with no request and no size or unit id check, unlike the real
     * AdView, which fetches one and can fail.
     */
    public void loadAd() {
        post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
