package com.lantevik.sidebarbrowser;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Makes the ad view visible once its ad callback first fires, and does nothing on later callbacks.
 */
final class AdVisibilityListener extends AdListener {
	final BrowserActivity activity;
	final AdView adView;
	
	// the ad view is made visible only the first time this callback fires
	boolean pendingShow = true;

	AdVisibilityListener(BrowserActivity paramBrowserActivity, AdView paramAdView)
	{
		this.activity = paramBrowserActivity;
		this.adView = paramAdView;
	}						

	/**
	 * Later calls leave visibility alone, so hiding the ad view elsewhere is not undone by another
	 * callback.
	 */
	@Override
	public final void onAdLoaded() {
		if (pendingShow) {
			adView.setVisibility(View.VISIBLE);
			pendingShow = false;
		}
	}		
}
