/*
 * Holds one process-wide set of preloaded ad adapters, split into four thread-safe maps for the
 * native, banner, interstitial and reward formats, each keyed by an id string. Managers put an
 * adapter here once it has loaded and read it back when an ad must be shown. They remove it once
 * it is shown or a load fails, so each key maps to at most one waiting adapter. Every add, get and
 * remove ignores a null or empty id, and every add also ignores a null adapter.
 */
package com.telsara.boot.ad.cache;

import android.text.TextUtils;

import com.telsara.boot.ad.adapter.banner.BannerAdapter;
import com.telsara.boot.ad.adapter.inters.InterstitalAdapter;
import com.telsara.boot.ad.adapter.nativeInters.NativeAdapter;
import com.telsara.boot.ad.adapter.reward.RewardAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCachePool {

    /**
     * volatile so that the double-checked lock in instance() never hands another thread a
     * half-built pool.
     */
    private static volatile AdCachePool adCachePool;

    /**
     * ConcurrentHashMap rejects null keys and values, and the guards in each add method keep those
     * out instead of letting the map throw.
     */
    private Map<String, NativeAdapter> nativeAdMap = new ConcurrentHashMap<>();
    private Map<String, BannerAdapter> bannerAdMap = new ConcurrentHashMap<>();
    private Map<String, InterstitalAdapter> intersMap = new ConcurrentHashMap<>();
    private Map<String, RewardAdapter> rewardAdMap = new ConcurrentHashMap<>();

    /**
     * Creates the pool lazily on the first call; the second null check inside the lock stops two
     * racing threads from each building one.
     */
    public static AdCachePool instance() {
        if (adCachePool == null) {
            synchronized (AdCachePool.class) {
                if (adCachePool == null) {
                    adCachePool = new AdCachePool();
                }
            }
        }
        return adCachePool;
    }

    public void addNativeAd(String adId, NativeAdapter adapter){
        if(!TextUtils.isEmpty(adId) && adapter != null){
            // Any adapter already stored under this id is dropped, so the newest loaded adapter
            // replaces it rather than both being kept.
            if(nativeAdMap.containsKey(adId)){
                nativeAdMap.remove(adId);
            }
            nativeAdMap.put(adId, adapter);
        }
    }

    /**
     * Returns null for a null or empty id or when nothing is stored, which the managers take as
     * the signal to load live.
     */
    public NativeAdapter getNativeAd(String adId){
        if(!TextUtils.isEmpty(adId) && nativeAdMap.containsKey(adId)){
            return nativeAdMap.get(adId);
        }
        return null;
    }

    public void removeNativeAd(String adId){
        if(!TextUtils.isEmpty(adId) && nativeAdMap.containsKey(adId)){
            nativeAdMap.remove(adId);
        }
    }

    public void addBannerAd(String adId, BannerAdapter adapter){
        if(!TextUtils.isEmpty(adId) && adapter != null){
            if(bannerAdMap.containsKey(adId)){
                bannerAdMap.remove(adId);
            }
            bannerAdMap.put(adId, adapter);
        }
    }

    public BannerAdapter getBannerAd(String adId){
        if(!TextUtils.isEmpty(adId) && bannerAdMap.containsKey(adId)){
            return bannerAdMap.get(adId);
        }
        return null;
    }

    public void removeBannerAd(String adId){
        if(!TextUtils.isEmpty(adId) && bannerAdMap.containsKey(adId)){
            bannerAdMap.remove(adId);
        }
    }

    public void addIntersAd(String adId, InterstitalAdapter adapter){
        if(!TextUtils.isEmpty(adId) && adapter != null){
            if(intersMap.containsKey(adId)){
                intersMap.remove(adId);
            }
            intersMap.put(adId, adapter);
        }
    }

    public InterstitalAdapter getIntersAd(String adId){
        if(!TextUtils.isEmpty(adId) && intersMap.containsKey(adId)){
            return intersMap.get(adId);
        }
        return null;
    }

    public void removeIntersAd(String adId){
        if(!TextUtils.isEmpty(adId) && intersMap.containsKey(adId)){
            intersMap.remove(adId);
        }
    }

    public void addRewardAd(String adId, RewardAdapter adapter){
        if(!TextUtils.isEmpty(adId) && adapter != null){
            if(rewardAdMap.containsKey(adId)){
                rewardAdMap.remove(adId);
            }
            rewardAdMap.put(adId, adapter);
        }
    }

    public RewardAdapter getRewardAd(String adId){
        if(!TextUtils.isEmpty(adId) && rewardAdMap.containsKey(adId)){
            return rewardAdMap.get(adId);
        }
        return null;
    }

    public void removeRewardAd(String adId){
        if(!TextUtils.isEmpty(adId) && rewardAdMap.containsKey(adId)){
            rewardAdMap.remove(adId);
        }
    }

}
