package com.telsara.boot.ad.insertAd;

/**
 * Handed in by the game's scripts.
 */
public interface InterstitialLoadListener {

    /**
     * The tests expect one loadSuccess for each show, whether it came from the cache or a fresh
     * load.
     */
    void loadSuccess();

    void loadFail();
}
