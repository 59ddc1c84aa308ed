// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): a loaded template ad,
// rendered into the container that its request was given.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMTemplateAd {

    private final ViewGroup mContainer;
    private final String mSlotId;
    private View mAdView;

    MMTemplateAd(ViewGroup container, String slotId) {
        mContainer = container;
        mSlotId = slotId;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        mAdView = StandInAds.adView(mContainer.getContext(), "Template", mSlotId, Color.rgb(0x2e, 0x7d, 0x32),
                v -> listener.onAdClicked(),
                v -> {
                    destroy();
                    listener.onAdDismissed();
                });
        mContainer.addView(mAdView);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        StandInAds.remove(mAdView);
        mAdView = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
