/*
 * Stand-in for the OPPO ad SDK's interstitial: shown, it covers the activity until tapped.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        fetch();
    }

    @Override
    void filled() {
        listener.onAdReady();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }

    public void showAd() {
        view = label("Interstitial ad", 0xFFC62828, () -> {
            remove(view);
            listener.onAdClose();
        });
        cover(view);
        main.post(() -> listener.onAdShow());
    }
}
