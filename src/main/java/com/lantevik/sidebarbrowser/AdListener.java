package com.lantevik.sidebarbrowser;

import android.view.View;

import com.google.android.gms.ads.AdView;

// 광고 리스너 클래스
final class AdListener extends com.google.android.gms.ads.AdListener {
	final BrowserActivity activity; 	 // 브라우져 액티비티에 대한 참조
	final AdView adView;               // 애드뷰에 대한 참조
	boolean firstLoad = true;    // 최초 로딩 플래그
	
	AdListener(BrowserActivity activity, AdView adView) {
		super();
		this.activity = activity;
		this.adView = adView;
	}
	
    /**
     * Shows the ad view on the first call only. Later calls leave its visibility unchanged.
     */
    @Override
    public final void onAdLoaded() {
        // 처음 호출될 때만 광고 뷰를 보이게 한다
    	if (firstLoad) {
    		adView.setVisibility(View.VISIBLE);
    		firstLoad = false;
    	}
    }
}
