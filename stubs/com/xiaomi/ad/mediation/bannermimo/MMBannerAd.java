// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): a loaded banner,
// rendered into the banner container that its request was given.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAds;

public class MMBannerAd {

    private final ViewGroup mContainer;
    private final String mSlotId;
    private View mAdView;

    MMBannerAd(ViewGroup container, String slotId) {
        mContainer = container;
        mSlotId = slotId;
    }

    public void show(AdBannerActionListener listener) {
        mAdView = StandInAds.adView(mContainer.getContext(), "Banner", mSlotId, Color.rgb(0x15, 0x65, 0xc0),
                v -> listener.onAdClicked(),
                v -> {
                    destroy();
                    listener.onAdDismissed();
                });
        mContainer.addView(mAdView);
        listener.onAdShow();
    }

    public void destroy() {
        StandInAds.remove(mAdView);
        mAdView = null;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdClicked();
    }
}
