package com.android.boot.faker;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity: the Unity player is its content, and the ad layer puts its views on it.
 */
public class MainActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        // Must stay the content view's first child: the tests find it at index 0 and count the
        // views over it from 1.
        setContentView(mUnityPlayer);
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
}
