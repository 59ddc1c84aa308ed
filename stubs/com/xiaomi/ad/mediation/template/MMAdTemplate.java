// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): template ads.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAds;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {

    private final Context mContext;
    private final String mSlotId;

    public MMAdTemplate(Context context, String slotId) {
        mContext = context;
        mSlotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        StandInAds.load(mContext, mSlotId,
                () -> listener.onTemplateAdLoaded(StandInAds.noFill ? Collections.emptyList()
                        : Collections.singletonList(new MMTemplateAd(config.getTemplateContainer(), mSlotId))),
                listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
