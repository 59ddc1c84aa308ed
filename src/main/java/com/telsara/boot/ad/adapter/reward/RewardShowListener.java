/*
 * Callbacks for a shown reward video: display, click, close and reward.
 */
package com.telsara.boot.ad.adapter.reward;

public interface RewardShowListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onReward();
}
