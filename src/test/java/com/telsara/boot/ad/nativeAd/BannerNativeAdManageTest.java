/*
 * Checks BannerNativeAdManage's template banner. A live load puts a full-width, bottom-aligned
 * container directly on the Unity player, and setVisible hides and shows it. Closing removes the
 * ad, while the pool keeps a refilled banner adapter that already holds ad data. The next show
 * uses that cached entry synchronously and clears it from the pool. An empty cache name, a no-fill
 * load and a load with no network each report one failure and show nothing.
 */
package com.telsara.boot.ad.nativeAd;

import static com.telsara.boot.ad.Screen.find;
import static com.telsara.boot.ad.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.Screen;
import com.telsara.boot.ad.cache.AdCachePool;
import com.xiaomi.ad.mediation.StandInAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerNativeAdManageTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<String> failures = new ArrayList<>();

    @Test
    public void showsLiveThenCachedTemplateBannerOnTheUnityPlayer() {
        BannerNativeAdManage manage = BannerNativeAdManage.getInstance();
        // The method reference collects each failure message, so the list size counts failures.
        manage.showCacheAd(activity, "tplBanner", "tplId", 3, failures::add);
        idle();
        View ad = find(activity, "Template ad tplBanner");
        // The ad text view sits in its adView frame, which sits in the container placed on the
        // player.
        ViewGroup container = (ViewGroup) ad.getParent().getParent();
        assertSame(activity.getUnityPlayer(), container.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(Gravity.BOTTOM, lp.gravity);

        manage.setVisible(View.INVISIBLE);
        idle();
        assertEquals(View.INVISIBLE, container.getVisibility());

        manage.setVisible(View.VISIBLE);
        idle();
        find(activity, "Close Template ad").performClick();
        idle();
        assertNull(find(activity, "Template ad tplBanner"));
        // A non-null getmNativeAdData shows that the cached adapter already holds loaded data, not
        // just an empty adapter.
        assertNotNull(AdCachePool.instance().getBannerAd("tplBanner").getmNativeAdData());

        manage.showCacheAd(activity, "tplBanner", "tplId", 3, failures::add);
        assertNotNull(find(activity, "Template ad tplBanner"));
        assertNull(AdCachePool.instance().getBannerAd("tplBanner"));
        assertEquals(0, failures.size());
    }

    @Test
    public void emptyCacheNameNoFillOrNoNetworkFailsAndShowsNothing() {
        // No idle follows this call; the later idles run anything it posted, and the count of 3
        // below includes its failure.
        BannerNativeAdManage.getInstance().showCacheAd(activity, "", "tplId", 3, failures::add);
        // The static flag is reset right after the idle, so it does not reach later tests and the
        // third failure comes from the network alone.
        StandInAds.noFill = true;
        BannerNativeAdManage.getInstance().showCacheAd(activity, "tplNoFill", "tplId", 3, failures::add);
        idle();
        StandInAds.noFill = false;
        Screen.disconnect();
        BannerNativeAdManage.getInstance().showCacheAd(activity, "tplOffline", "tplId", 3, failures::add);
        idle();
        assertEquals(3, failures.size());
        assertNull(find(activity, "Template ad"));
    }
}
