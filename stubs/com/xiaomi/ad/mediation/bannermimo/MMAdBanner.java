// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): banners.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {

    private final Context mContext;
    private final String mSlotId;

    public MMAdBanner(Context context, String slotId) {
        mContext = context;
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        StandInAds.load(mContext, mSlotId,
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.getBannerContainer(), mSlotId))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
