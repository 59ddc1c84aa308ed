// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): a loaded reward
// video. It plays for VIDEO_LENGTH_MS on the main looper's clock, then earns its reward.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMRewardVideoAd {

    public static final long VIDEO_LENGTH_MS = 15000;

    private final String mSlotId;
    private RewardVideoAdInteractionListener mListener;
    private View mAdView;
    private final Runnable mVideoEnd = () -> {
        mListener.onAdVideoComplete(this);
        mListener.onAdReward(this, new MMAdReward());
    };

    MMRewardVideoAd(String slotId) {
        mSlotId = slotId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        mAdView = StandInAds.adView(activity, "Reward video", mSlotId, Color.rgb(0xc6, 0x28, 0x28),
                v -> mListener.onAdClicked(this),
                v -> {
                    if (StandInAds.MAIN.hasCallbacks(mVideoEnd)) {
                        StandInAds.MAIN.removeCallbacks(mVideoEnd);
                        mListener.onAdVideoSkipped(this);
                    }
                    StandInAds.remove(mAdView);
                    mListener.onAdClosed(this);
                });
        activity.addContentView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAds.MAIN.postDelayed(mVideoEnd, VIDEO_LENGTH_MS);
        mListener.onAdShown(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
