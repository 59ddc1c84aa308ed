/*
 * Loads and shows a full-screen interstitial through the Xiaomi mediation SDK and keeps the loaded
 * ad for a later showAd. load builds a request whose orientation depends on whether the ad is a
 * video, then creates and starts a new SDK loader on the UI thread. A successful callback destroys
 * any earlier ad and stores the new one. showAd attaches an interaction listener before
 * displaying; that listener passes events to the caller and hides the app's banner ads while the
 * interstitial is on screen, restoring them on click or close.
 */
package com.telsara.boot.ad.adapter.inters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.telsara.boot.FakerApp;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.manager.AdManager;
import com.telsara.boot.ad.nativeAd.BannerNativeAdManage;
import com.telsara.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitalAdapter {

    private static final String TAG = "InterstitalAdapter";

    private boolean mIsVideo;

    /**
     * Does nothing, not even a failure callback, when activity is null or adId is empty. source
     * and scene are not read. Each call builds a new SDK loader, and the result arrives later
     * through loadListener.
     */
    public void load(final Activity activity, final String source, boolean isvideo, final String adId, String scene, final InterstitalLoadListener loadListener) {
        if (activity != null && !TextUtils.isEmpty(adId)) {

            mIsVideo = isvideo;

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            // Video ads ask for landscape and other ads for portrait; mIsVideo keeps the flag from
            // the latest load.
            if (mIsVideo) {
                adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            } else {
                adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            }

            adConfig.setInsertActivity(activity);


            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // This local name hides the field; the field is assigned only in the success
                    // callback, through InterstitalAdapter.this.
                    MMAdFullScreenInterstitial fullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity, adId);
                    // 加载插屏广告前，先调用onCreate
                    fullScreenInterstitialAd.onCreate();

                    fullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                        
                        @Override
                        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                            //加载广告成功，获取广告资源，展示广告
                            if (fullScreenInterstitialAd != null) {
                                // Any earlier loaded ad is destroyed before it is replaced.
                                destroy();
                                InterstitalAdapter.this.fullScreenInterstitialAd = fullScreenInterstitialAd;
                                LogUtils.e(TAG, "onInterstitialAdLoaded");
                                if (loadListener != null) {
                                    loadListener.onAdReady();
                                }
                            } else {
                                // A null ad passed to the success callback counts as a failure for
                                // the caller.
                                if (loadListener != null) {
                                    loadListener.onAdFailed();
                                }
                                LogUtils.e(TAG, "加载广告失败，无广告填充");
                            }

                        }

                        @Override
                        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                            // 开发者自行处理广告加载失败
                            LogUtils.e(TAG, "onInterstitialAdLoadFail" + "=" + mmAdError.toString());
                            if (loadListener != null) {
                                loadListener.onAdFailed();
                            }
                        }
                    });
                }
            });

        }
    }


    /**
     * Needs an ad from a successful load, otherwise nothing happens. The listener is set before
     * showAd so that no event is missed. source, slotId and adId are not read.
     */
    public void showAd(final Activity activity, String source, String slotId, String adId, final InterstitalShowListener showListener) {
        if (activity != null && fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                
                @Override
                public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                    //广告展示的回调
                    LogUtils.e(TAG, "onInterstitialAdShow");// 广告展示，主要上报曝光
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                    // Banners stay hidden while the interstitial is shown and come back on click
                    // or close; setBannerVisible also sets the shared flags.
                    setBannerVisible(View.INVISIBLE);

                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                    LogUtils.e(TAG, "onInterstitialAdClicked"); // 广告点击，主要上报点击
                    if (showListener != null) {
                        showListener.onAdClick();
                    }
                    setBannerVisible(View.VISIBLE);
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                    LogUtils.e(TAG, "onInterstitialAdClose");
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                    destroy();
                    setBannerVisible(View.VISIBLE);
                }

                // The caller hears a render failure as a close, and the ad is destroyed, but
                // banner visibility is not restored here.
                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int i, String s) {
                    //广告渲染失败回调
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                    destroy();
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                    
                }

                // Skipping destroys the ad without calling showListener or changing banner
                // visibility.
                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                    //广告跳过回调
                    destroy();
                }

            });

            fullScreenInterstitialAd.showAd(activity);

        }
    }


    /**
     * Latest loaded interstitial; replaced on each successful load and read by showAd and
     * getInterstitial.
     */
    private MMFullScreenInterstitialAd fullScreenInterstitialAd;


    public MMFullScreenInterstitialAd getInterstitial() {
        return this.fullScreenInterstitialAd;
    }

    // 调用这个方法, 主动销毁广告
    private void destroy() {
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.onDestroy();
        }
    }

    /**
     * Shares state with the banner code through static flags: nativeInsertLoading is true only for
     * INVISIBLE. When FakerApp.isLoad is set, isLoadBanner is true only for VISIBLE, and both
     * banner managers get the same value. Example: onAdShown passes INVISIBLE, so
     * nativeInsertLoading becomes true and isLoadBanner false; onAdClosed passes VISIBLE, which
     * flips both back.
     */
    private void setBannerVisible(int visible) {
        AdManager.nativeInsertLoading = (visible == View.INVISIBLE);
        if (FakerApp.isLoad) {
            FakerApp.isLoadBanner = (visible == View.VISIBLE);
            BannerNativeAdManage.getInstance().setVisible(visible);
            BannerManager.getInstance().setVisible(visible);
        }
    }


}
