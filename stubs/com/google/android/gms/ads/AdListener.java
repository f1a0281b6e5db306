package com.google.android.gms.ads;

/** Stand-in for the ad listener of the ad service; onAdLoaded() is called when an ad has loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
