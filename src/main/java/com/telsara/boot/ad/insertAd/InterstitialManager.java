/*
 * Shows interstitial ads, taking a preloaded adapter from the shared cache pool when one is ready
 * and otherwise loading one live and showing it as soon as it is ready. Once an ad is shown, its
 * pool entry is removed. A click or close then starts loading a replacement, stored under the same
 * id for the next call. Every path keys the pool by adId, while adCacheName and is_video are only
 * passed through to the adapter.
 */
package com.telsara.boot.ad.insertAd;

import android.app.Activity;
import android.text.TextUtils;

import com.telsara.boot.ad.adapter.inters.InterstitalAdapter;
import com.telsara.boot.ad.adapter.inters.InterstitalLoadListener;
import com.telsara.boot.ad.adapter.inters.InterstitalShowListener;
import com.telsara.boot.ad.cache.AdCachePool;
import com.telsara.boot.ad.nativeAd.NativeAdManager;

public class InterstitialManager {

    private static volatile InterstitialManager mInstance;

    public static InterstitialManager getInstance() {
        if (mInstance == null) {
            synchronized (InterstitialManager.class) {
                if (mInstance == null) {
                    mInstance = new InterstitialManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Entry point: for a cached ad the listener hears loadSuccess before the ad is shown; on the
     * live path it hears success or failure once that load ends.
     */
    public synchronized void showCacheAd(Activity activity, String adCacheName, boolean is_video, String adId, InterstitialLoadListener loadListener) {
        InterstitalAdapter adapter = AdCachePool.instance().getIntersAd(adId);
        if (adapter == null) {
            load(activity, adCacheName, is_video, adId, loadListener);
            return;
        }
        // A cached adapter without its interstitial is treated as expired and replaced by a live
        // load.
        if (adapter.getInterstitial() == null) {
            load(activity, adCacheName, is_video, adId, loadListener);
            return;
        }
        if (loadListener != null) {
            loadListener.loadSuccess();
        }
        showAd(adapter, activity, adCacheName, is_video, adId, "");
    }

    /**
     * A fresh adapter is loaded just for this request and is never put in the pool; on failure any
     * pool entry for adId is removed so a later call does not reuse it.
     */
    private synchronized void load(final Activity activity, final String adCacheName, final boolean is_video, final String adId, final InterstitialLoadListener loadListener) {
        final InterstitalAdapter interCacheManager = new InterstitalAdapter();
        interCacheManager.load(activity, adCacheName, is_video, adId, "", new InterstitalLoadListener() {
            @Override
            public void onAdReady() {
                if (loadListener != null) {
                    loadListener.loadSuccess();
                }
                showAd(interCacheManager, activity, adCacheName, is_video, adId, "");
            }

            @Override
            public void onAdFailed() {
                AdCachePool.instance().removeIntersAd(adId);
                if (loadListener != null) {
                    loadListener.loadFail();
                }
            }
        });
    }

    private synchronized void showAd(final InterstitalAdapter interCacheManager, final Activity activity, final String adCacheName, final boolean is_video, final String adId, String placeId) {
        if (interCacheManager == null || activity == null || TextUtils.isEmpty(adId)) {
            return;
        }
        // Native ads currently on screen are destroyed before the interstitial appears.
        NativeAdManager.getInstance().destroy();
        interCacheManager.showAd(activity, adCacheName, adId, placeId, new InterstitalShowListener() {
            @Override
            public void onAdShow() {
                // The shown adapter is dropped from the pool, so the next call must find a freshly
                // cached one or load live.
                AdCachePool.instance().removeIntersAd(adId);
            }

            @Override
            public void onAdClick() {
                // A click, like a close, starts preloading the next interstitial.
                cacheIntersAd(activity, adCacheName, is_video, adId);
            }

            @Override
            public void onAdClose() {
                cacheIntersAd(activity, adCacheName, is_video, adId);
            }
        });
    }

    /**
     * Preloads quietly: only a successful load is stored, replacing any entry for adId, while a
     * failed one leaves the pool unchanged and tells no one.
     */
    public synchronized void cacheIntersAd(final Activity activity, final String adCacheName, final boolean is_video, final String adId) {
        final InterstitalAdapter cacheManager = new InterstitalAdapter();
        cacheManager.load(activity, adCacheName, is_video, adId, "", new InterstitalLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addIntersAd(adId, cacheManager);
            }

            @Override
            public void onAdFailed() {

            }
        });
    }
}
