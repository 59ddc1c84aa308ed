/*
 * Holds the Application given to init for static access; getApplication returns null before init
 * runs.
 */
package com.telsara.boot.ad.utils;

import android.app.Application;

public class ApplicationUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
