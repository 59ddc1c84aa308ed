/*
 * Shows native ads, taking a preloaded adapter from the shared pool when it still holds ad data
 * and otherwise loading one live and showing it once ready. Shown adapters are tracked in a static
 * list that destroy() empties, which happens both before a new ad is shown and when one closes. A
 * close also preloads a replacement into the pool under adId. The callback hears onShow when an ad
 * appears and onFailed when a live load fails.
 */
package com.telsara.boot.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.telsara.boot.ad.adapter.nativeInters.NativeAdapter;
import com.telsara.boot.ad.adapter.nativeInters.NativeLoadListener;
import com.telsara.boot.ad.adapter.nativeInters.NativeShowListener;
import com.telsara.boot.ad.cache.AdCachePool;
import com.telsara.boot.ad.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeAdManager {

    private static String TAG = "NativeAdManager";

    private static volatile NativeAdManager mInstance = null;
    /**
     * Adapters currently shown, added in onAdShow and emptied by destroy(); being static, it is
     * shared across instances.
     */
    private static List<NativeAdapter> nativeAds = new ArrayList<>();

    public static NativeAdManager getInstance() {
        if (mInstance == null) {
            synchronized (NativeAdManager.class) {
                if (mInstance == null) {
                    mInstance = new NativeAdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The pool lookup uses adId alone; count reaches only the adapter's showAd.
     */
    public synchronized void showCacheAd(Activity activity, String adId, String adFrom, int count, NativeAdCallBack callBack) {
        NativeAdapter adapter = AdCachePool.instance().getNativeAd(adId);
        if (adapter == null) {
            LogUtils.e(TAG, "没有缓存");
            load(activity, adId, adFrom, count, callBack);
            return;
        }
        // A cached adapter whose native ad data is null is treated as stale and replaced by a live
        // load.
        if (adapter.getmNativeAdData() == null) {
            LogUtils.e(TAG, "缓存失效");
            load(activity, adId, adFrom, count, callBack);
            return;
        }
        LogUtils.e(TAG, "缓存");
        showAd(adapter, activity, adId, adFrom, count, "", callBack);
    }

    /**
     * The live adapter is never put in the pool; on failure the callback hears onFailed and any
     * pool entry for adId is removed.
     */
    private synchronized void load(final Activity activity, final String adId, final String adFrom, final int count, final NativeAdCallBack callBack) {
        final NativeAdapter cacheManager = new NativeAdapter(adId);
        cacheManager.load(activity, adId, adFrom, "", new NativeLoadListener() {

            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "实时load success");
                showAd(cacheManager, activity, adId, adFrom, count, "", callBack);
            }

            @Override
            public void onAdFailed() {
                if (callBack != null) {
                    callBack.onFailed();
                }
                LogUtils.e(TAG, "实时load失败");
                AdCachePool.instance().removeNativeAd(adId);
            }
        });
    }

    private synchronized void showAd(final NativeAdapter cacheManager, final Activity activity, final String adId, final String adFrom, final int count, String placeId, final NativeAdCallBack callBack) {

        if (cacheManager == null || activity == null || TextUtils.isEmpty(adId)) {
            LogUtils.e(TAG, "展示null");
            return;
        }

        destroy();
        cacheManager.showAd(activity, adId, adFrom, count, placeId, new NativeShowListener() {
            @Override
            public void onAdShow() {
                if (callBack != null) {
                    callBack.onShow();
                }
                // Tracked only once actually shown, and removed from the pool so the same adapter
                // is not served from cache twice.
                nativeAds.add(cacheManager);
                AdCachePool.instance().removeNativeAd(adId);
            }

            @Override
            public void onAdClose() {
                destroy();
                // adId and adFrom arrive in cacheNativeAd as cacheName and adId, so the
                // replacement is stored under adId, the key showCacheAd reads.
                cacheNativeAd(activity, adId, adFrom);
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    /**
     * Preloads without reporting: a successful load replaces any pool entry for cacheName, and a
     * failure changes nothing.
     */
    public synchronized void cacheNativeAd(final Activity activity, final String cacheName, final String adId) {
        final NativeAdapter cacheManager = new NativeAdapter(cacheName);
        cacheManager.load(activity, cacheName, adId, "", new NativeLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addNativeAd(cacheName, cacheManager);
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    public synchronized void destroy() {
        if (nativeAds.size() > 0) {
            Iterator<NativeAdapter> mIterator = nativeAds.iterator();
            while (mIterator.hasNext()) {
                NativeAdapter nativeAd = mIterator.next();
                // Non-null entries are destroyed and removed through the iterator, which avoids a
                // ConcurrentModificationException from removing while looping.
                if (nativeAd != null) {
                    nativeAd.destroy();
                    mIterator.remove();
                }
            }
        }
    }

}
