/*
 * Callbacks reporting whether a reward video load became ready or failed.
 */
package com.telsara.boot.ad.adapter.reward;

public interface RewardLoadListener {

    void onAdReady();

    void onAdFailed();
}
