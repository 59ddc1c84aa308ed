/*
 * Requests each ad kind named in the "ads" system property on a Robolectric MainActivity, printing
 * every callback as a ">> " line, then prints the layout of each view on the Unity player and each
 * view laid over it. After each request the main looper is idled, so the posted load answer and
 * any view placement run before the next kind starts. Slot ids come from "ad.KIND" properties,
 * with built-in fallbacks. The reward video is shown from inside its ready callback, and its idle
 * also advances the clock so delayed tasks run.
 */
package com.telsara.boot;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.adapter.reward.RewardAdapter;
import com.telsara.boot.ad.adapter.reward.RewardLoadListener;
import com.telsara.boot.ad.adapter.reward.RewardShowListener;
import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.insertAd.InterstitialLoadListener;
import com.telsara.boot.ad.insertAd.InterstitialManager;
import com.telsara.boot.ad.nativeAd.BannerNativeAdManage;
import com.telsara.boot.ad.nativeAd.NativeAdCallBack;
import com.telsara.boot.ad.nativeAd.NativeAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The game's part, as its scripts would play it: the README's start command runs this, and the
 * default test run leaves it out. Which ads with -Dads, their ids with -Dad.KIND.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // setupActivity takes the activity through create, start and resume, so the Unity player
        // is already the content view before any ad attaches to it.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Sends android.util.Log output, including LogUtils.e, to the console next to the ">> "
        // lines.
        ShadowLog.stream = System.out;
        // By default all five kinds run. A value such as -Dads=banner,reward limits the run, but
        // the kinds still run in the fixed order below, and unknown names are ignored.
        List<String> ads = Arrays.asList(System.getProperty("ads", "templateBanner,banner,interstitial,native,reward").split(","));
        if (ads.contains("templateBanner")) {
            String id = id("templateBanner", "tplBanner");
            // The same id serves as both cache name and slot id; any load failure message is
            // printed by the lambda.
            BannerNativeAdManage.getInstance().showCacheAd(activity, id, id, 3, message -> say("templateBanner onNativeAdLoadFail " + message));
            ShadowLooper.idleMainLooper();
        }
        if (ads.contains("banner")) {
            BannerManager.getInstance().loadBanner(activity, id("banner", "mimoBanner"), "OnBanner", true);
            ShadowLooper.idleMainLooper();
        }
        if (ads.contains("interstitial")) {
            String id = id("interstitial", "interstitial");
            InterstitialManager.getInstance().showCacheAd(activity, id, false, id, new InterstitialLoadListener() {
                public void loadSuccess() {
                    say("interstitial loadSuccess");
                }

                public void loadFail() {
                    say("interstitial loadFail");
                }
            });
            ShadowLooper.idleMainLooper();
        }
        if (ads.contains("native")) {
            NativeAdManager.getInstance().showCacheAd(activity, id("native", "nativeAd"), "game", 2, new NativeAdCallBack() {
                public void onFailed() {
                    say("native onFailed");
                }

                public void onShow() {
                    say("native onShow");
                }
            });
            ShadowLooper.idleMainLooper();
        }
        if (ads.contains("reward")) {
            String id = id("reward", "rewardVideo");
            // A fresh adapter is created here, not taken from a manager, and the same instance
            // that loads is the one that shows.
            RewardAdapter reward = new RewardAdapter();
            reward.load(activity, "Game", id, "OnReward", new RewardLoadListener() {
                public void onAdReady() {
                    say("reward onAdReady");
                    // Showing happens only inside onAdReady, so a failed load prints onAdFailed
                    // and nothing is shown.
                    reward.showAd(activity, "Game", id, "OnReward", new RewardShowListener() {
                        public void onAdShow() {
                            say("reward onAdShow");
                        }

                        public void onAdClick() {
                            say("reward onAdClick");
                        }

                        public void onAdClose() {
                            say("reward onAdClose");
                        }

                        public void onReward() {
                            say("reward onReward");
                        }
                    });
                }

                public void onAdFailed() {
                    say("reward onAdFailed");
                }
            });
            // Advances the main looper clock 20 seconds as well, so tasks posted with a delay
            // while the video shows also run; RewardAdapterTest uses the same advance before
            // expecting onReward.
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        }
        say("On the Unity player:");
        // Child 0 is the game view that the UnityPlayer constructor adds; any ads placed on the
        // player come after it.
        ViewGroup player = activity.getUnityPlayer();
        for (int i = 0; i < player.getChildCount(); i++) {
            describe(player.getChildAt(i));
        }
        say("Over the player:");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Starts at 1 because child 0 of the content view is the Unity player itself, as StartTest
        // asserts; later children are views laid over it.
        for (int i = 1; i < content.getChildCount(); i++) {
            describe(content.getChildAt(i));
        }
    }

    /**
     * Reads, for example, -Dad.banner; when the property is absent the fallback is used.
     */
    private static String id(String kind, String fallback) {
        return System.getProperty("ad." + kind, fallback);
    }

    private static void say(String line) {
        System.out.println(">> " + line);
    }

    private static void describe(View view) {
        // The cast expects FrameLayout parameters; a view with any other kind of layout parameters
        // would throw ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        // UNSPECIFIED_GRAVITY (-1) prints as "none" rather than going through Gravity.toString.
        say("  " + (view.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + " gravity=" + (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY ? "none" : Gravity.toString(lp.gravity))
                + " size=" + lp.width + "x" + lp.height + " margins=" + lp.leftMargin + "," + lp.topMargin + "," + lp.rightMargin
                + "," + lp.bottomMargin + " scale=" + view.getScaleX() + "x" + view.getScaleY() + " holds" + contents(view));
    }

    private static String contents(View view) {
        // Collects content descriptions depth first. An ad frame from StandInAds.adView has none
        // of its own, so for a banner it yields " 'Banner ad x' 'Close Banner ad'".
        String text = view.getContentDescription() == null ? "" : " '" + view.getContentDescription() + "'";
        // The instanceof test sits in the loop condition, so a plain view adds only its own
        // description.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += contents(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }
}
