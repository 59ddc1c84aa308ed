/*
 * Singleton managing one Xiaomi mediation banner at a time. loadBanner first tears down any
 * earlier banner through destroy, then adds a fresh FrameLayout to the Unity player of the given
 * activity and loads a banner into it. The first returned ad is shown as soon as it arrives.
 * destroy empties and detaches the container on the main looper and destroys the banner ad. The
 * ad's dismiss, render-failure and click callbacks all call destroy. setVisible lets other ad code
 * hide or reveal the current container, as NativeAdapter does while its ad is up.
 */
package com.telsara.boot.ad.bannerAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.FakerApp;
import com.telsara.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * Description:小米平台banner广告
 */
public class BannerManager {

    private static final String TAG = "BannerManager";
    /**
     * Main-looper handler that destroy uses to post view removal.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BannerManager instance = null;
    private MMBannerAd mBannerAd;
    private FrameLayout mContainer;

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }


    /**
     * 加载广告
     *
     * @param activity     activity
     * @param placementId  广告位置
     * @param callbackName
     * @param supportDl
     */
    public void loadBanner(Activity activity, String placementId, String callbackName, boolean supportDl) {
        // Tears down the previous container and ad before mContainer is replaced, so one banner is
        // managed at a time.
        destroy();
        // Attached directly rather than through mHandler; the cast needs the activity to be a
        // MainActivity.
        mContainer = new FrameLayout(activity);
        ((MainActivity) activity).getUnityPlayer().addViewToPlayer(mContainer, false);
        // 设置展示banner参数
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = supportDl;
        // Requests a 640×320 image in a 600×90 view.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerActivity(activity);
        adConfig.setBannerContainer(mContainer);
        // 创建banner广告实例
        MMAdBanner mAdBanner = new MMAdBanner(activity, placementId);
        mAdBanner.onCreate();
        // 开始加载banner广告
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {

            // Load errors are ignored: the container stays attached but empty, and no one is told.
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // A null or empty list shows nothing.
                if (null != list && list.size() > 0) {
                    mBannerAd = list.get(0);
                    LogUtils.e(TAG, "onBannerLoaded");
                    // The SDK answers the load later, so the banner is shown when it arrives.
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.e(TAG, "onAdShow");
                            // Clears FakerApp.isShowBanner once the banner is on screen.
                            FakerApp.isShowBanner = false;
                        }

                        @Override
                        public void onAdDismissed() {
                            //关闭广告
                            LogUtils.e(TAG, "onAdDismissed");
                            destroy();
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            LogUtils.e(TAG, "onAdRenderFail");
                            destroy();
                        }

                        @Override
                        public void onAdClicked() {
                            //点击广告
                            LogUtils.e(TAG, "onAdClicked");
                            // A click also tears the banner down.
                            destroy();
                        }
                    });
                }
            }
        });
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Posted to the main looper so the view change happens on the UI thread; it clears the
        // container current now, not the one that a following loadBanner sets, and takes it off
        // the player.
        final FrameLayout container = mContainer;
        mContainer = null;
        mHandler.post(() -> {
            if (container != null) {
                container.removeAllViews();
                if (container.getParent() instanceof ViewGroup) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
            }
        });
        // The ad is destroyed at once on the calling thread, while view removal waits for the main
        // looper.
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }


    /**
     * Acts only on the current container. It does nothing before a load or after destroy, because
     * destroy clears mContainer at once, before its posted removal runs.
     */
    public synchronized void setVisible(int visible) {
        if (mContainer != null) {
            mContainer.setVisibility(visible);
        }
    }
}
