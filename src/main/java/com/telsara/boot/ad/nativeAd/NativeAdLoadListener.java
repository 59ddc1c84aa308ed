package com.telsara.boot.ad.nativeAd;

/**
 * Handed in by the game's scripts.
 */
public interface NativeAdLoadListener {

    /**
     * There is no success method, so only failures are reported, each with a message.
     */
    void onNativeAdLoadFail(String message);
}
