/*
 * Checks InterstitialManager with a template banner and a normal banner already showing. Showing
 * an interstitial sets AdManager.nativeInsertLoading and hides both banner containers; closing it
 * reverses both and leaves a refilled adapter cached under the slot id. A second show uses that
 * cached adapter at once, with no idle, and empties the cache entry, so loadSuccess fires twice.
 * With no network only loadFail is reported and nothing appears.
 */
package com.telsara.boot.ad.insertAd;

import static com.telsara.boot.ad.Screen.find;
import static com.telsara.boot.ad.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.Screen;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.cache.AdCachePool;
import com.telsara.boot.ad.manager.AdManager;
import com.telsara.boot.ad.nativeAd.BannerNativeAdManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<String> events = new ArrayList<>();
    private final InterstitialLoadListener listener = new InterstitialLoadListener() {
        @Override
        public void loadSuccess() {
            events.add("loadSuccess");
        }

        @Override
        public void loadFail() {
            events.add("loadFail");
        }
    };

    @Test
    public void hidesBannersWhileShownThenShowsTheRefilledCachedOne() {
        BannerNativeAdManage.getInstance().showCacheAd(activity, "interTpl", "tplId", 3, null);
        idle();
        BannerManager.getInstance().loadBanner(activity, "interBanner", "onBanner", true);
        idle();
        // Two getParent calls pass the adView frame and reach the container whose visibility is
        // toggled.
        View template = (View) find(activity, "Template ad interTpl").getParent().getParent();
        View banner = (View) find(activity, "Banner ad interBanner").getParent().getParent();

        // The cache lookups below use the fourth argument, "interId", not the first, "inter".
        InterstitialManager.getInstance().showCacheAd(activity, "inter", false, "interId", listener);
        idle();
        assertNotNull(find(activity, "Interstitial ad interId"));
        assertTrue(AdManager.nativeInsertLoading);
        assertEquals(View.INVISIBLE, template.getVisibility());
        assertEquals(View.INVISIBLE, banner.getVisibility());

        find(activity, "Close Interstitial ad").performClick();
        idle();
        assertNull(find(activity, "Interstitial ad"));
        assertFalse(AdManager.nativeInsertLoading);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(AdCachePool.instance().getIntersAd("interId"));

        // No idle comes before find, so the cached adapter must add its view synchronously.
        InterstitialManager.getInstance().showCacheAd(activity, "inter", false, "interId", listener);
        assertNotNull(find(activity, "Interstitial ad interId"));
        assertNull(AdCachePool.instance().getIntersAd("interId"));
        assertEquals(List.of("loadSuccess", "loadSuccess"), events);
    }

    @Test
    public void noNetworkCallsLoadFail() {
        Screen.disconnect();
        InterstitialManager.getInstance().showCacheAd(activity, "inter", true, "interOffline", listener);
        idle();
        assertEquals(List.of("loadFail"), events);
        assertNull(find(activity, "Interstitial ad"));
    }
}
