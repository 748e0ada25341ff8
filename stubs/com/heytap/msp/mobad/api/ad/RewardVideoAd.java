/*
 * Stand-in for the OPPO ad SDK's reward video: shown, it covers the activity and rewards once it
 * has played PLAY_TIME; a tap closes it, with no reward when earlier.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends StandInAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void loadAd() {
        fetch();
    }

    @Override
    void filled() {
        listener.onAdSuccess();
    }

    @Override
    void failed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }

    public void showAd() {
        long start = SystemClock.uptimeMillis();
        view = label("Reward video", 0xFF2E7D32, () -> {
            destroyAd();
            listener.onVideoPlayClose(SystemClock.uptimeMillis() - start);
        });
        cover(view);
        main.postDelayed(() -> listener.onReward(), PLAY_TIME);
    }
}
