// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): full-screen
// interstitials.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdFullScreenInterstitial {

    private final Context mContext;
    private final String mSlotId;

    public MMAdFullScreenInterstitial(Context context, String slotId) {
        mContext = context;
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        StandInAds.load(mContext, mSlotId,
                () -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(mSlotId)),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
