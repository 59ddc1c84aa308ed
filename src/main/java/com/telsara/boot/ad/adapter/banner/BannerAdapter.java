/*
 * Shows a template banner ad from the Xiaomi mediation SDK inside a FrameLayout container that
 * sits over the Unity player of the given activity. The constructor creates and starts the
 * template for one slot. load builds the container, positions and scales it, and asks the template
 * to fill it, keeping the first ad returned. showAd then displays that ad and passes show, click
 * and close events to the caller. Container changes go through mHandler on the main looper, so
 * adding, hiding and removing the view run on the UI thread in the order the messages were sent.
 */
package com.telsara.boot.ad.adapter.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.utils.ApplicationUtils;
import com.telsara.boot.ad.utils.DensityTool;
import com.telsara.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerAdapter {

    private static final String TAG = "BannerAdapter";
    /**
     * Value passed to View.setVisibility when the next what=3 message runs; only
     * nativeBannerVisible writes it.
     */
    private int mVisible;
    /**
     * Ad kept from the latest successful load; showAd does nothing while this is null.
     */
    private MMTemplateAd mNativeAdData;
    private MMAdTemplate mAdTemplate;
    /**
     * Held weakly so the adapter does not keep a finished activity alive; handler case 2 reads it
     * to reach the Unity player.
     */
    private WeakReference<Activity> mRef;

    public BannerAdapter(final String slotId) {
        initAdTemplate(slotId);
    }

    /**
     * Called once, from the constructor, so onCreate has run before any load uses the template.
     */
    private void initAdTemplate(final String slotId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), slotId);
        mAdTemplate.onCreate();
    }

    /**
     * slotId and adId are not read here; the template's slot comes from the constructor. Results
     * arrive later through loadListener: onAdReady after a non-empty fill, and onAdFailed for an
     * empty source, an empty fill, an SDK error or an exception while building the request.
     */
    public void load(final Activity activity, final String source, String slotId, final int adType, final String adId, final BannerLoadListener loadListener) {
        // The container goes on the player of the activity that this load is given.
        if (mRef == null || mRef.get() != activity) {
            mRef = new WeakReference<>(activity);
        }
        if (TextUtils.isEmpty(source)) {
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
            return;
        }
        try {

            // A new container is made on each load. The attach step is posted rather than run
            // inline, so it runs on the main looper after any messages already queued, such as an
            // earlier removal.
            mContainer = new FrameLayout(activity);
            mHandler.sendEmptyMessage(2);
            FrameLayout.LayoutParams lp = null;
            // adType picks placement: 1 and 3 sit at the bottom, 2, 4 and any other value sit
            // at the top; 1, 2 and the default use a fixed 480x110 dp box, 3 and 4 span the width.
            switch (adType) {
                case 1:
                    lp = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480), DensityTool.dp2px(activity, 110));
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    // setMargins takes pixels, so this -40 moves the box 40 px past the bottom
                    // edge whatever the screen density.
                    lp.setMargins(0, 0, 0, -40);
                    break;
                case 2:
                    lp = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480), DensityTool.dp2px(activity, 110));
                    lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    lp.setMargins(0, -40, 0, 0);
                    break;

                case 3:
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.BOTTOM;
                    lp.setMargins(0, 0, 0, -40);
                    break;

                case 4:
                    lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.TOP;
                    lp.setMargins(0, -40, 0, 0);
                    break;

                default:
                    lp = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480), DensityTool.dp2px(activity, 110));
                    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    lp.setMargins(0, -40, 0, 0);
                    break;
            }
            // Scaling leaves the layout size unchanged and shrinks the drawing around the view's
            // centre, so a 480x110 dp box is drawn about 384 dp wide (480 x 0.8) and 77 dp tall
            // (110 x 0.7).
            mContainer.setScaleY(0.7f);
            mContainer.setScaleX(0.8f);
            mContainer.setLayoutParams(lp);

            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;

            adConfig.setTemplateContainer(mContainer);

            // The template load always starts on the UI thread, whatever thread load was called
            // from. Its callbacks report back only through loadListener.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 加载模版广告
                    mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                        @Override
                        public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                            LogUtils.e(TAG, "onAdLoadSuccess");
                            if (ads != null && loadListener != null) {

                                // Only the first ad is kept; an empty list is no fill and fails.
                                // A null loadListener also leaves the previous ad in place.
                                if (ads.isEmpty()) {
                                    loadListener.onAdFailed();
                                    return;
                                }
                                mNativeAdData = ads.get(0);
                                loadListener.onAdReady();
                            }
                        }

                        @Override
                        public void onTemplateAdLoadError(MMAdError mmAdError) {
                            // 开发者自行处理广告加载失败
                            LogUtils.e(TAG, "onAdLoadFailed====" + mmAdError.errorMessage + mmAdError.errorCode);
                            if (loadListener != null) {
                                loadListener.onAdFailed();
                            }

                        }


                    });
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (loadListener != null) {
                loadListener.onAdFailed();
            }
        }

    }

    public void showAd(final Activity activity, String slotId, String source, String adId, final BannerShowListener showListener) {
        // Needs an earlier successful load; without one the call is ignored and showListener never
        // fires. activity, slotId, source and adId are not read.
        if (mAdTemplate != null && mNativeAdData != null) {
            mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {

                @Override
                public void onAdLoaded() {
                    LogUtils.e(TAG, "onAdLoaded");
                }

                // Load, render failure and error events are only logged; showListener gets no
                // callback for them, so a caller waiting for onAdClose will not hear of these
                // cases.
                @Override
                public void onAdRenderFailed() {
                    LogUtils.e(TAG, "onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    LogUtils.e(TAG, "onError");
                }

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG, "onAdShow");
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                }


                @Override
                public void onAdClicked() {
                    LogUtils.e(TAG, "onAdClicked");
                    if (showListener != null) {
                        showListener.onAdClick();
                    }
                }

                @Override
                public void onAdDismissed() {
                    //手动关闭广告事件回调
                    LogUtils.e(TAG, "onAdClose");
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                }

            });
        }


    }

    /**
     * Releases the stored ad, drops the template reference and posts what=1 so the container is
     * emptied and detached on the main thread. Exceptions are printed and not rethrown.
     */
    public void destroy() {
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            if (mNativeAdData != null) {
                mNativeAdData.destroy();
                mNativeAdData = null;
            }
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * what=1 clears the container, takes it off the player and drops it, 2 adds it to the Unity
     * player, 3 applies the last requested visibility. Case 2 assumes the stored activity is a
     * MainActivity and still alive.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        if (mContainer.getParent() instanceof ViewGroup) {
                            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                        }
                        mContainer = null;
                    }
                    break;
                case 2:
                    if (mContainer != null) {
                        ((MainActivity) mRef.get()).getUnityPlayer().addViewToPlayer(mContainer, false);
                    }
                    break;
                case 3:
                    if (mContainer != null) {
                        mContainer.setVisibility(mVisible);
                    }
                    break;
            }
        }
    };


    private FrameLayout mContainer;

    /**
     * visible goes straight to View.setVisibility, so it should be VISIBLE, INVISIBLE or GONE. It
     * is applied only if a container exists when the message runs; a container created later
     * starts visible.
     */
    public void nativeBannerVisible(int visible) {
        this.mVisible = visible;
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Returns null before the first successful load and after destroy.
     */
    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }
}
