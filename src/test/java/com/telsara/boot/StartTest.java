/*
 * Checks start-up: the Robolectric application is a FakerApp that set isLoad and registered itself
 * with ApplicationUtils, its label resolves to "Flight Battle", and MainActivity's content view
 * holds the Unity player as its first child.
 */
package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.utils.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFakerAppThenMainActivityWithTheUnityPlayer() {
        // Robolectric builds the application from the manifest and has already run its onCreate.
        FakerApp app = (FakerApp) RuntimeEnvironment.getApplication();
        assertTrue(FakerApp.isLoad);
        assertSame(app, ApplicationUtils.getApplication());
        assertEquals("Flight Battle", app.getString(app.getApplicationInfo().labelRes));

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getUnityPlayer(), content.getChildAt(0));
    }
}
