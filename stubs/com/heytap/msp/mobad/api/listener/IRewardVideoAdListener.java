/*
 * Stand-in for the OPPO ad SDK's reward video listener.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();
    void onAdFailed(int code, String msg);
    void onReward(Object... data);
    void onVideoPlayClose(long time);
}
