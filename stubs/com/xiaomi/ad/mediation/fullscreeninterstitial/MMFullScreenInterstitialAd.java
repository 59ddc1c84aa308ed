// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): a loaded full-screen
// interstitial, shown over the activity's content.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandInAds;

public class MMFullScreenInterstitialAd {

    private final String mSlotId;
    private FullScreenInterstitialAdInteractionListener mListener;
    private View mAdView;

    MMFullScreenInterstitialAd(String slotId) {
        mSlotId = slotId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        mAdView = StandInAds.adView(activity, "Interstitial", mSlotId, Color.rgb(0x6a, 0x1b, 0x9a),
                v -> mListener.onAdClicked(this),
                v -> {
                    onDestroy();
                    mListener.onAdClosed(this);
                });
        activity.addContentView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onAdShown(this);
    }

    public void onDestroy() {
        StandInAds.remove(mAdView);
        mAdView = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
