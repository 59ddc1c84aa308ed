/*
 * Callbacks for a shown banner ad appearing, being clicked, and closing.
 */
package com.telsara.boot.ad.adapter.banner;

public interface BannerShowListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
