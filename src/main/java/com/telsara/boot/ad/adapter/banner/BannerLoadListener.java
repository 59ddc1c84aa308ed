/*
 * Callbacks reporting whether a banner ad load produced an ad or failed.
 */
package com.telsara.boot.ad.adapter.banner;

public interface BannerLoadListener {

    void onAdReady();

    void onAdFailed();
}
