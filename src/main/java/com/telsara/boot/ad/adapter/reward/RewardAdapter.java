/*
 * Loads and shows Xiaomi mediation reward video ads. load creates a new MMAdRewardVideo for the
 * placement, configured for 1080×1920 media and a reward count of 5, and starts the request on the
 * UI thread. A filled result is stored in rewardVideoAd and reported through RewardLoadListener.
 * showAd attaches an interaction listener to that stored ad and shows it, forwarding show, click,
 * close and reward events to RewardShowListener. showAd does nothing until a load has filled the
 * ad.
 */
package com.telsara.boot.ad.adapter.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.telsara.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Description: 激励视频
 */
public class RewardAdapter {
    private static final String TAG = "RewardAdapter";

    /**
     * Overwritten by each filled load and not cleared after a show, so a later showAd shows the
     * same object again.
     */
    private MMRewardVideoAd rewardVideoAd;

    /**
     * 加载广告
     *
     * @param activity           activity
     * @param unityName
     * @param placementId        广告位置
     * @param callbackName
     * @param rewardLoadListener 回调
     */
    public void load(Activity activity, String unityName, String placementId, String callbackName, RewardLoadListener rewardLoadListener) {
        // A null activity or empty placement returns without calling the listener, unlike the
        // failure paths below, so the caller gets no callback.
        if (activity == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        // 设置激励广告参数
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Passes a reward count of 5 to the SDK.
        adConfig.rewardCount = 5;
        // The video plays over this activity.
        adConfig.setRewardVideoActivity(activity);
        //创建激励广告实例
        MMAdRewardVideo rewardVideo = new MMAdRewardVideo(activity, placementId);
        //实例化激励
        rewardVideo.onCreate();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 开始加载广告
                rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    @Override
                    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                        // A null ad means the request succeeded with no fill, which fails the
                        // load.
                        if (null != mmRewardVideoAd) {
                            //加载成功 得到实例
                            rewardVideoAd = mmRewardVideoAd;
                            LogUtils.e(TAG, "onRewardedVideoAdLoaded");
                            // With no listener the ad is still stored, so showAd can use it.
                            if (rewardLoadListener == null)
                                return;
                            rewardLoadListener.onAdReady();
                        } else {
                            //广告填充为空
                            LogUtils.e(TAG, "广告请求成功，但无填充");
                            if (rewardLoadListener != null) {
                                rewardLoadListener.onAdFailed();
                            }
                        }
                    }


                    @Override
                    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                        LogUtils.e(TAG, "adError=" + mmAdError.toString());
                        //失败回调
                        if (rewardLoadListener != null) {
                            rewardLoadListener.onAdFailed();
                        }
                    }
                });
            }
        });
    }


    /**
     * 展示广告
     *
     * @param activity       activity
     * @param unityName      unity类名
     * @param placementId    广告位置
     * @param callbackName   unity回调方法名称
     * @param showListener   回调
     */
    public void showAd(Activity activity, String unityName, String placementId, String callbackName, RewardShowListener showListener) {
        // Returns silently with no listener call if the activity, the loaded ad or the placement
        // is missing; placementId is only checked here.
        if (null == activity || null == rewardVideoAd || TextUtils.isEmpty(placementId))
            return;

        //展示广告
        rewardVideoAd.setInteractionListener(
                new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {
                        LogUtils.e(TAG, "onRewardedVideoAdPlayStart");
                        if (showListener != null) {
                            showListener.onAdShow();
                        }
                    }

                    // A show error reports onAdClose; video completion and skips are not
                    // forwarded.
                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError adError) {
                        if (showListener != null) {
                            showListener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd ad) {
                        LogUtils.e(TAG, "onRewardedVideoAdPlayClicked");
                        if (showListener != null) {
                            showListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {
                        LogUtils.e(TAG, "onRewardedVideoAdClosed");
                        if (showListener != null) {
                            showListener.onAdClose();
                        }
                    }


                    // Reward is reported separately from close, so a listener usually gets
                    // onReward and then onAdClose.
                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        LogUtils.e(TAG, "onReward");
                        if (showListener != null) {
                            showListener.onReward();
                        }
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd ad) {
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    }
                }
        );
        rewardVideoAd.showAd(activity);
    }

    /**
     * Null until a load fills an ad.
     */
    public MMRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }
}
