package com.telsara.boot;

import android.app.Application;

import com.telsara.boot.ad.utils.ApplicationUtils;

/**
 * The application: holds the ad layer's shared flags, and reports loading done once it is created.
 */
public class FakerApp extends Application {

    public static boolean isLoad;
    public static boolean isLoadBanner;
    public static boolean isShowBanner;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before isLoad is set, so once isLoad is true the application is already registered.
        ApplicationUtils.init(this);
        isLoad = true;
    }
}
