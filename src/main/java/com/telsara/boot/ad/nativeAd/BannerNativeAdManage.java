/*
 * Shows banner-style native ads, using an adapter from the shared pool when it still holds ad data
 * and otherwise loading one live and showing it once ready. Each shown adapter is kept in a static
 * list, so destroy() can tear down every banner-native ad on screen and setVisible() can toggle
 * them together. Showing an ad first clears those already shown here and in BannerManager, and
 * closing one destroys them and preloads a replacement. Pool entries are keyed by cacheName, not
 * adId.
 */
package com.telsara.boot.ad.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telsara.boot.ad.adapter.banner.BannerAdapter;
import com.telsara.boot.ad.adapter.banner.BannerLoadListener;
import com.telsara.boot.ad.adapter.banner.BannerShowListener;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.cache.AdCachePool;
import com.telsara.boot.ad.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BannerNativeAdManage {

    private static final String TAG = "BannerNativeAdManage";

    private static volatile BannerNativeAdManage mInstance = null;
    private final Handler mHandler;
    /**
     * Adapters currently shown, filled in onAdShow and emptied by destroy(); being static, it is
     * shared by every instance, including any built with the public constructor.
     */
    private static List<BannerAdapter> bannerNativeAds = new ArrayList <> ();

    public static BannerNativeAdManage getInstance() {
        if (mInstance == null) {
            synchronized (BannerNativeAdManage.class) {
                if (mInstance == null) {
                    mInstance = new BannerNativeAdManage();
                }
            }
        }
        return mInstance;
    }

    public BannerNativeAdManage() {
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    public synchronized void showCacheAd(Activity activity, String cacheName, String adId, int adType, NativeAdLoadListener loadListener) {

        BannerAdapter adapter = AdCachePool.instance().getBannerAd(cacheName);
        if (adapter == null) {
            LogUtils.e(TAG, "没有缓存");
            load(activity, cacheName, adId, adType, loadListener);
            return;
        }
        // An adapter whose native ad data is null is treated as stale and skipped in favour of a
        // live load.
        if (adapter.getmNativeAdData() == null) {
            LogUtils.e(TAG, "缓存失效");
            load(activity, cacheName, adId, adType, loadListener);
            return;
        }
        LogUtils.e(TAG, "缓存");
        showAd(adapter, activity, cacheName, adId, adType, "");
    }

    /**
     * On failure the listener gets the failure text and any pool entry for cacheName is dropped;
     * on success the ad is shown without any callback to the listener.
     */
    private synchronized void load(final Activity activity, final String cacheName, final String adId, final int adType, final NativeAdLoadListener adLoadListener) {
        final BannerAdapter cacheManager = new BannerAdapter(cacheName);
        cacheManager.load(activity, cacheName, adId, adType, "", new BannerLoadListener() {
            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "实时load success");
                showAd(cacheManager, activity, cacheName, adId, adType, "");
            }

            @Override
            public void onAdFailed() {
                LogUtils.e(TAG, "实时load失败");
                if (adLoadListener != null) {
                    adLoadListener.onNativeAdLoadFail("实时load失败");
                }
                AdCachePool.instance().removeBannerAd(cacheName);
            }
        });
    }

    private synchronized void showAd(final BannerAdapter cacheManager, final Activity activity, final String cacheName, final String adId, final int adType, String placeId) {

        // Nothing is shown when the adapter or activity is null or cacheName is empty, and no
        // listener is told.
        if (cacheManager == null || activity == null || TextUtils.isEmpty(cacheName)) {
            LogUtils.e(TAG, "展示null");
            return;
        }

        // Earlier banners from this manager and from BannerManager are torn down before the new ad
        // is shown.
        destroy();
        BannerManager.getInstance().destroy();
        cacheManager.showAd(activity, cacheName, adId, placeId, new BannerShowListener() {
            @Override
            public void onAdShow() {
                // Recorded only once it actually shows, so destroy() and setVisible() reach it;
                // the pool entry is dropped so it is not served from cache again.
                bannerNativeAds.add(cacheManager);
                AdCachePool.instance().removeBannerAd(cacheName);
            }

            @Override
            public void onAdClose() {
                // Closing tears down every shown banner-native ad, not just this one, then
                // preloads the next one under cacheName.
                destroy();
                cacheBannerAd(activity, cacheName, adId, adType);
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    public synchronized void cacheBannerAd(final Activity activity, final String cacheName, final String adId, final int adType) {
        final BannerAdapter cacheManager = new BannerAdapter(cacheName);
        cacheManager.load(activity, cacheName, adId, adType, "", new BannerLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addBannerAd(cacheName, cacheManager);
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    public synchronized void destroy() {
        if (bannerNativeAds.size() > 0) {
            Iterator <BannerAdapter> mIterator = bannerNativeAds.iterator();
            while (mIterator.hasNext()) {
                BannerAdapter nativeAd = mIterator.next();
                // Only non-null entries are destroyed and removed through the iterator, which
                // avoids a ConcurrentModificationException from removing while looping.
                if (nativeAd != null) {
                    nativeAd.destroy();
                    mIterator.remove();
                }
            }
        }
    }

    /**
     * Forwards the given visibility value to each shown adapter without removing any.
     */
    public synchronized void setVisible(int visible) {
        if (bannerNativeAds.size() > 0) {
            for (int i = 0; i < bannerNativeAds.size(); i++) {
                BannerAdapter nativeAd = bannerNativeAds.get(i);
                if (nativeAd != null) {
                    nativeAd.nativeBannerVisible(visible);
                }
            }
        }
    }

}
