/*
 * Wraps a Xiaomi mediation template ad for one ad unit: the constructor creates and starts the
 * MMAdTemplate, load builds a fresh FrameLayout, has it attached to the Unity player and asks the
 * template to render into it, and showAd lays that container out and shows the first loaded ad.
 * View attach and detach run through the main-looper handler: message 2 attaches, and message 1,
 * sent by destroy, detaches. showAd returns silently until a load has succeeded, and it uses the
 * container from the most recent load. While the ad is on screen, setBannerVisible hides the
 * banner views and raises a shared loading flag; dismissal restores both.
 */
package com.telsara.boot.ad.adapter.nativeInters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.FakerApp;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.manager.AdManager;
import com.telsara.boot.ad.nativeAd.BannerNativeAdManage;
import com.telsara.boot.ad.utils.ApplicationUtils;
import com.telsara.boot.ad.utils.DensityTool;
import com.telsara.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description: 原生广告
 */
public class NativeAdapter {
    private static final String TAG = "NativeAdapter";

    /**
     * Held weakly so a retained adapter never keeps the activity alive; replaced by each load with
     * another activity.
     */
    private WeakReference<Activity> mRef;
    /**
     * View the template renders into; a new one is made by each load, attached by message 2 and
     * cleared by message 1.
     */
    private FrameLayout mContainer;
    /**
     * Created once in the constructor; destroy nulls it, after which showAd returns at once.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * First ad of the last successful load; showAd does nothing while this is null.
     */
    private MMTemplateAd mNativeAdData;

    /**
     * Bound to the main looper, so attach and detach run on the UI thread whichever thread sends
     * the message. The container is read when the message runs, not when it is sent.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 detaches the ad views, takes the container off the player and drops
                // it; a later showAd before the next load would then hit a null container.
                case 1: {
                    //销毁
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        if (mContainer.getParent() instanceof ViewGroup) {
                            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                        }
                        mContainer = null;
                    }
                    break;
                }
                // Adds the current container to the player of the activity held in mRef, cast to
                // MainActivity, so loads need that activity type.
                case 2: {
                    //添加
                    if (mContainer != null) {
                        ((MainActivity) mRef.get()).getUnityPlayer().addViewToPlayer(mContainer, false);
                    }
                    break;
                }
            }
        }
    };


    public NativeAdapter(String posId) {
        initAdTemplate(posId);
    }


    /**
     * Built on the application context rather than an activity, and onCreate is called before any
     * load.
     */
    private void initAdTemplate(String adUnitId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), adUnitId);
        mAdTemplate.onCreate();
    }

    /**
     * 加载广告
     *
     * @param activity     activity
     * @param placementId  广告位置
     * @param unityName
     * @param callbackName
     * @param loadListener 回调
     */
    public void load(Activity activity, String placementId, String unityName, String callbackName, NativeLoadListener loadListener) {
        // The container goes on the player of the activity that this load is given.
        if (mRef == null || mRef.get() != activity) {
            mRef = new WeakReference<>(activity);
        }
        // An empty placementId fails here, after mRef is updated; the request itself goes to the
        // ad unit given to the constructor.
        if (TextUtils.isEmpty(placementId)) {
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            return;
        }
        try {
            // A new container for each load. The message below attaches it on the main thread, and
            // the config tells the template to render into it.
            mContainer = new FrameLayout(activity);
            //添加view
            mHandler.sendEmptyMessage(2);
            //设置广告加载参数
            MMAdConfig adConfig = new MMAdConfig();
            // Requests portrait 1080×1920 images.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setTemplateContainer(mContainer);
            // The template load is started on the UI thread; its listener reports back
            // asynchronously.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //开始加载广告
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            // A null list or null listener ends quietly, with no ready or failed
                            // callback; an empty list is no fill and fails.
                            if (ads == null || loadListener == null)
                                return;
                            if (ads.isEmpty()) {
                                loadListener.onAdFailed();
                                return;
                            }
                            //广告获取成功
                            mNativeAdData = ads.get(0);
                            loadListener.onAdReady();
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError error) {
                            LogUtils.e(TAG, "onAdLoadFailed====" + error.errorMessage + error.errorCode);
                            //失败回调
                            if (loadListener != null){
                                loadListener.onAdFailed();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            //失败回调
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
        }
    }

    /**
     * 展示广告
     *
     * @param activity       activity
     * @param unityName      unity类名
     * @param callbackName   unity回调方法名称
     * @param viewGravity    显示位置
     * @param path
     * @param showListener   回调
     */
    public void showAd(Activity activity, String unityName, String callbackName, int viewGravity, String path, NativeShowListener showListener) {
        if (null == mAdTemplate || null == mNativeAdData) {
            return;
        }
        // Width is 390 dp converted by DensityTool, and height wraps the content. viewGravity 2
        // centers the ad. viewGravity 1 puts it bottom-center with a 20 dp bottom margin. Any
        // other value leaves gravity unset, so FrameLayout places the ad at the top-start corner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 390), FrameLayout.LayoutParams.WRAP_CONTENT);
        if (viewGravity == 2) {
            params.gravity = Gravity.CENTER;
        } else if (viewGravity == 1) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            params.setMargins(0, 0, 0, DensityTool.dp2px(activity, 20));
        }
        mContainer.setLayoutParams(params);
        // Shrinks the ad to 90% about its center, since the default pivot is the view's center.
        if (FakerApp.isLoad) {
            mContainer.setScaleX(0.9f);
            mContainer.setScaleY(0.9f);
        }
        //展示原生插屏广告
        mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
                if (null != showListener){
                    showListener.onAdShow();
                }
                // Hides the banners while the native ad is up; onAdDismissed undoes this.
                setBannerVisible(View.INVISIBLE);
            }

            @Override
            public void onAdClicked() {
                LogUtils.e(TAG, "onAdClicked");
                if (null != showListener) {
                    showListener.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                LogUtils.e(TAG, "onAdClose");
                if (null != showListener) {
                    showListener.onAdClose();
                }
                setBannerVisible(View.VISIBLE);
            }

            // Render failures and errors report onAdClose, so a listener can see a close with no
            // show. These paths leave banner visibility as it is.
            @Override
            public void onAdRenderFailed() {
                //失败回调
                LogUtils.e(TAG, "onAdRenderFailed");
                if (null != showListener) {
                    showListener.onAdClose();
                }
            }

            @Override
            public void onError(MMAdError error) {
                //失败回调
                LogUtils.e(TAG, "onError");
                if (null != showListener) {
                    showListener.onAdClose();
                }
            }
        });
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Drops the template without calling anything on it and destroys the loaded ad. The
        // container is detached later on the main thread by message 1.
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            if (mNativeAdData != null) {
                mNativeAdData.destroy();
                mNativeAdData = null;
            }
            //销毁
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null until a load succeeds and again after destroy.
     */
    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }

    /**
     * 原生广告展示时，底部view需要隐藏
     *
     * @param visible 可见性
     */
    private void setBannerVisible(int visible) {
        // nativeInsertLoading is true exactly while the banners are hidden. Banner views and
        // isLoadBanner change only when FakerApp.isLoad is set. For example, INVISIBLE sets
        // nativeInsertLoading true and isLoadBanner false.
        AdManager.nativeInsertLoading = (visible == View.INVISIBLE);
        if (FakerApp.isLoad) {
            FakerApp.isLoadBanner = visible == View.VISIBLE;
            BannerNativeAdManage.getInstance().setVisible(visible);
            BannerManager.getInstance().setVisible(visible);
        }
    }
}
