// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): reward videos.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

public class MMAdRewardVideo {

    private final Context mContext;
    private final String mSlotId;

    public MMAdRewardVideo(Context context, String slotId) {
        mContext = context;
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StandInAds.load(mContext, mSlotId,
                () -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(mSlotId)),
                listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
