/*
 * Stand-in for the OPPO ad SDK's banner: its view exists from construction, for the caller to place.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends StandInAd {
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        view = label("Banner ad", 0xFF1565C0, () -> listener.onAdClose());
    }

    public View getAdView() {
        return view;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        fetch();
    }

    @Override
    void filled() {
        listener.onAdReady();
        listener.onAdShow();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }
}
