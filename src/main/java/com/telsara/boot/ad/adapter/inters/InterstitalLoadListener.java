/*
 * Callbacks reporting whether an interstitial ad load became ready or failed.
 */
package com.telsara.boot.ad.adapter.inters;

public interface InterstitalLoadListener {

    void onAdReady();

    void onAdFailed();
}
