/*
 * Callbacks for a shown native ad appearing, being clicked, and closing.
 */
package com.telsara.boot.ad.adapter.nativeInters;

public interface NativeShowListener {

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
