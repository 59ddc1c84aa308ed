package com.telsara.boot.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person sees and does on the screen in the ad tests.
 */
public final class Screen {

    /**
     * The first shown view whose content description contains the words, or null.
     */
    public static View find(Activity activity, String description) {
        ArrayList<View> views = new ArrayList<>();
        // Matches when the description contains the words, ignoring case, and skips hidden views;
        // "Banner ad" therefore matches every banner that is shown.
        activity.getWindow().getDecorView().findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.isEmpty() ? null : views.get(0);
    }

    /**
     * Runs what the main looper has due, as the app's main thread would.
     */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only loads started after this call see the missing network, because StandInAds.load
        // reads it when the load starts.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
