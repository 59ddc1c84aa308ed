/*
 * Callbacks for a shown interstitial ad appearing, being clicked, and closing.
 */
package com.telsara.boot.ad.adapter.inters;

public interface InterstitalShowListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
