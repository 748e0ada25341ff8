/*
 * Stand-in for the OPPO ad SDK's splash: it fetches when constructed; filled, it covers the
 * activity with the params' bottom area at its foot and dismisses itself after PLAY_TIME or a tap.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class LandSplashAd extends StandInAd {
    private final ISplashAdListener listener;
    private final SplashAdParams params;

    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        this.listener = listener;
        this.params = params;
        fetch();
    }

    @Override
    void filled() {
        LinearLayout splash = new LinearLayout(context);
        splash.setOrientation(LinearLayout.VERTICAL);
        splash.addView(label("Splash ad: " + params.getTitle() + " - " + params.getDesc(), 0xFF37474F, this::dismiss),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (params.getBottomArea() != null) {
            splash.addView(params.getBottomArea());
        }
        view = splash;
        cover(view);
        listener.onAdShow();
        main.postDelayed(this::dismiss, PLAY_TIME);
    }

    private void dismiss() {
        destroyAd();
        listener.onAdDismissed();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }
}
