/*
 * Stand-in for the OPPO ad SDK's interstitial listener.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdShow();
    void onAdFailed(String msg);
    void onAdFailed(int code, String msg);
    void onAdClick();
    void onAdReady();
    void onAdClose();
}
