/*
 * Drives RewardAdapter through load and then show on a Robolectric activity, recording each load
 * and show callback in order in one list. The played-through case expects ready, show, reward and
 * close, with the ad gone after its close control is clicked. The offline case expects onAdFailed
 * alone and no ad view, even though showAd is still called.
 */
package com.telsara.boot.ad.adapter.reward;

import static com.telsara.boot.ad.Screen.find;
import static com.telsara.boot.ad.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardAdapterTest {

    /**
     * JUnit makes a new test instance per method, so every test gets its own activity and an empty
     * event list.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<String> events = new ArrayList<>();

    private final RewardLoadListener loadListener = new RewardLoadListener() {
        @Override
        public void onAdReady() {
            events.add("onAdReady");
        }

        @Override
        public void onAdFailed() {
            events.add("onAdFailed");
        }
    };

    private final RewardShowListener showListener = new RewardShowListener() {
        @Override
        public void onAdShow() {
            events.add("onAdShow");
        }

        @Override
        public void onAdClick() {
            events.add("onAdClick");
        }

        @Override
        public void onAdClose() {
            events.add("onAdClose");
        }

        @Override
        public void onReward() {
            events.add("onReward");
        }
    };

    @Test
    public void rewardsAVideoPlayedToItsEnd() {
        RewardAdapter adapter = new RewardAdapter();
        adapter.load(activity, "Game", "rewardId", "onReward", loadListener);
        idle();
        adapter.showAd(activity, "Game", "rewardId", "onReward", showListener);
        // Moves the clock 20 seconds so delayed tasks run; the expected list has onReward before
        // the onAdClose that the close click below produces.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        find(activity, "Close Reward video ad").performClick();
        assertEquals(List.of("onAdReady", "onAdShow", "onReward", "onAdClose"), events);
        // find matches by substring, so a null here means neither the ad nor its "Close Reward
        // video ad" control is left.
        assertNull(find(activity, "Reward video ad"));
    }

    @Test
    public void noNetworkFailsTheLoadAndShowsNothing() {
        // With the active network cleared, the load is answered with a no-network error.
        Screen.disconnect();
        RewardAdapter adapter = new RewardAdapter();
        adapter.load(activity, "Game", "rewardId", "onReward", loadListener);
        idle();
        adapter.showAd(activity, "Game", "rewardId", "onReward", showListener);
        assertEquals(List.of("onAdFailed"), events);
        assertNull(find(activity, "Reward video ad"));
    }
}
