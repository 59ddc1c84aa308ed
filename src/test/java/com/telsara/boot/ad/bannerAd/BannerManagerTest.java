/*
 * Checks BannerManager on a Robolectric activity: a loaded banner sits three levels below the
 * Unity player and clears FakerApp.isShowBanner. The next load replaces it, setVisible applies to
 * its container, and a click on the ad removes it. An empty placement id and a load with no
 * network both leave no banner.
 */
package com.telsara.boot.ad.bannerAd;

import static com.telsara.boot.ad.Screen.find;
import static com.telsara.boot.ad.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.FakerApp;
import com.telsara.boot.ad.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void showsTheLoadedBannerAndReplacesItOnTheNextLoad() {
        // Set true first, so the assertFalse below shows that the load cleared it.
        FakerApp.isShowBanner = true;
        BannerManager.getInstance().loadBanner(activity, "bannerOne", "onBanner", true);
        idle();
        View first = find(activity, "Banner ad bannerOne");
        // Ad text view, then adView frame, then banner container, then the Unity player.
        assertSame(activity.getUnityPlayer(), first.getParent().getParent().getParent());
        assertFalse(FakerApp.isShowBanner);

        BannerManager.getInstance().loadBanner(activity, "bannerTwo", "onBanner", true);
        idle();
        assertNull(find(activity, "Banner ad bannerOne"));
        ViewGroup container = (ViewGroup) find(activity, "Banner ad bannerTwo").getParent().getParent();
        BannerManager.getInstance().setVisible(View.INVISIBLE);
        assertEquals(View.INVISIBLE, container.getVisibility());

        BannerManager.getInstance().setVisible(View.VISIBLE);
        // A click on the ad itself, not on its close control, is expected to remove the banner.
        find(activity, "Banner ad bannerTwo").performClick();
        idle();
        // "Banner ad" is a substring of every banner description, so this checks that no banner of
        // any id remains.
        assertNull(find(activity, "Banner ad"));
    }

    @Test
    public void emptyPlacementOrNoNetworkShowsNothing() {
        BannerManager.getInstance().loadBanner(activity, "", "onBanner", true);
        Screen.disconnect();
        BannerManager.getInstance().loadBanner(activity, "bannerOffline", "onBanner", true);
        idle();
        assertNull(find(activity, "Banner ad"));
    }
}
