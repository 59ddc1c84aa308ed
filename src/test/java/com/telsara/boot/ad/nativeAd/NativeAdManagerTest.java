/*
 * Checks NativeAdManager showing a native ad on the Unity player while a banner is hidden. With
 * style 1 the container sits at bottom centre with a 20 dp bottom margin and 0.9 scale; closing it
 * brings the banner back and removes the ad. Style 2, served from the cache, centres it and
 * empties the pool entry. destroy removes the shown ad, and each show reports onShow once. An
 * empty ad id or a no-fill load reports onFailed and shows nothing.
 */
package com.telsara.boot.ad.nativeAd;

import static com.telsara.boot.ad.Screen.find;
import static com.telsara.boot.ad.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.cache.AdCachePool;
import com.telsara.boot.ad.utils.DensityTool;
import com.xiaomi.ad.mediation.StandInAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<String> events = new ArrayList<>();
    private final NativeAdCallBack callBack = new NativeAdCallBack() {
        @Override
        public void onFailed() {
            events.add("onFailed");
        }

        @Override
        public void onShow() {
            events.add("onShow");
        }
    };

    @Test
    public void showsLiveThenCachedNativeAdWhileBannersAreHidden() {
        BannerManager.getInstance().loadBanner(activity, "nativeBanner", "onBanner", true);
        idle();
        View banner = (View) find(activity, "Banner ad nativeBanner").getParent().getParent();

        // The fourth argument picks the layout: 1 gives the bottom-centre placement asserted
        // below, while 2 later gives plain centre.
        NativeAdManager.getInstance().showCacheAd(activity, "nativeId", "game", 1, callBack);
        idle();
        ViewGroup container = (ViewGroup) find(activity, "Template ad nativeId").getParent().getParent();
        assertSame(activity.getUnityPlayer(), container.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, lp.gravity);
        // Compared through dp2px, so the check holds at whatever density the test device has.
        assertEquals(DensityTool.dp2px(activity, 20), lp.bottomMargin);
        // A delta of 0 requires the scale to be exactly 0.9f.
        assertEquals(0.9f, container.getScaleX(), 0f);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        find(activity, "Close Template ad").performClick();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNull(find(activity, "Template ad nativeId"));

        // No idle comes first, so the cached ad must be placed synchronously.
        NativeAdManager.getInstance().showCacheAd(activity, "nativeId", "game", 2, callBack);
        container = (ViewGroup) find(activity, "Template ad nativeId").getParent().getParent();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertNull(AdCachePool.instance().getNativeAd("nativeId"));

        // The idle after destroy lets any removal it posts run before the check.
        NativeAdManager.getInstance().destroy();
        idle();
        assertNull(find(activity, "Template ad nativeId"));
        assertEquals(List.of("onShow", "onShow"), events);
    }

    @Test
    public void emptyAdIdOrNoFillCallsOnFailed() {
        NativeAdManager.getInstance().showCacheAd(activity, "", "game", 1, callBack);
        // The flag is reset after the idle so that other tests get normal fills.
        StandInAds.noFill = true;
        NativeAdManager.getInstance().showCacheAd(activity, "nativeNoFill", "game", 1, callBack);
        idle();
        StandInAds.noFill = false;
        assertEquals(List.of("onFailed", "onFailed"), events);
        assertNull(find(activity, "Template ad"));
    }
}
