/*
 * Callbacks reporting whether a native ad load became ready or failed.
 */
package com.telsara.boot.ad.adapter.nativeInters;

public interface NativeLoadListener {

    void onAdReady();

    void onAdFailed();
}
