// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): a request's settings.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {

    public enum Orientation {
        ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL
    }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public Orientation interstitialOrientation;

    private ViewGroup templateContainer;
    private ViewGroup bannerContainer;

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setInsertActivity(Activity activity) {
        // The stand-in shows on the activity given to showAd, or in the container.
    }

    public void setRewardVideoActivity(Activity activity) {
        // The stand-in shows on the activity given to showAd, or in the container.
    }

    public void setBannerActivity(Activity activity) {
        // The stand-in shows on the activity given to showAd, or in the container.
    }
}
