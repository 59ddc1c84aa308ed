// Stand-in for the Xiaomi MiMo mediation ad SDK (an ad service, not rebuilt): how the stand-in
// answers a load, and the plain ad view that its ads show.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandInAds {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Set only by a test's own call: template loads then succeed with no ad, as the service does
     * when it has none to give.
     */
    public static boolean noFill;

    private StandInAds() {
    }

    /**
     * Answers later on the main looper, as the service does: an error for an empty slot id or a
     * device with no active network, else the ad.
     */
    public static void load(Context context, String slotId, Runnable loaded, Consumer<MMAdError> failed) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (TextUtils.isEmpty(slotId)) {
            MAIN.post(() -> failed.accept(new MMAdError(-100, "empty slot id")));
        } else if (network == null || !network.isConnected()) {
            MAIN.post(() -> failed.accept(new MMAdError(-300, "no network")));
        } else {
            MAIN.post(loaded);
        }
    }

    /**
     * One solid colour with the word "Ad" and the slot id, and a close control in its top corner.
     */
    public static View adView(Context context, String kind, String slotId, int color,
                              View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("Ad " + slotId);
        ad.setContentDescription(kind + " ad " + slotId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(120);
        ad.setOnClickListener(onClick);
        frame.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("X");
        close.setContentDescription("Close " + kind + " ad");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setPadding(16, 4, 16, 4);
        close.setOnClickListener(onClose);
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * Takes a shown ad view off the screen; one already gone is left alone.
     */
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
