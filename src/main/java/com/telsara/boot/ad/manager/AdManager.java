package com.telsara.boot.ad.manager;

/**
 * Holds only static state, so there is one flag per process, not one per activity.
 */
public class AdManager {

    /**
     * True while an interstitial or native ad is on screen and the banners are hidden.
     */
    public static boolean nativeInsertLoading = false;
}
