/*
 * Each show_ad posts show_video to the UI thread, which destroys any earlier video and loads a new
 * RewardVideoAd. Its listener shows the video as soon as it loads and notes in _rewarded whether
 * onReward arrived. On a failed load or a close, it destroys the ad and reports one result to the
 * script.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

/**
 * Reward video controller. The script learns the result through AppActivity.callJs_video_end:
 * true only when the reward came before the video closed.
 */
public class Ad_RewardVideo implements Ad_Interface{
    static Ad_RewardVideo _interface;

	public static Ad_RewardVideo get_interface(){
		if(_interface==null){
            _interface = new Ad_RewardVideo();
		}
		return _interface;
	}

    /**
     * Reset by every show_video and set only by onReward; read once, when the video closes.
     */
    boolean _rewarded;
	public void init_ad(AppActivity ac) {

    }

    public void show_ad(final AppActivity ac) {
		if(get_ad_id() == null){
			return;
		}
    	ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {show_video(ac);}
        });
	}

	public void close_ad(final AppActivity ac) {

	}

private void destroy_video(){
    if (mRewardVideoAd != null) {
        mRewardVideoAd.destroyAd();
        mRewardVideoAd = null;
    }
}

private void show_video(final AppActivity ac){
    // The old ad is destroyed and the flag reset before the new load, so a reward from an earlier
    // video cannot leak into this result.
    destroy_video();
    _rewarded = false;
    mRewardVideoAd = new RewardVideoAd(ac, get_ad_id(), new IRewardVideoAdListener() {
        @Override
        public void onAdSuccess() {
            Log.v("qrj", "RewardVideo onAdSuccess");
            // showAd is called straight from the load callback, so the video plays as soon as it
            // is ready with no separate show step.
            mRewardVideoAd.showAd();
        }
        @Override
        public void onAdFailed(int code, String msg) {
            Log.v("qrj", "RewardVideo onAdFailed "+code+" --- "+msg);
            destroy_video();
            // A failed load reports a literal false, whatever _rewarded held.
            AppActivity.callJs_video_end(false);
        }
        @Override
        public void onReward(Object... data) {
            Log.v("qrj", "RewardVideo onReward");
            _rewarded = true;
        }
        @Override
        public void onVideoPlayClose(long time) {
            Log.v("qrj", "RewardVideo onVideoPlayClose "+time);
            destroy_video();
            // Watched to the reward: onReward set true earlier, so true is reported. Closed before
            // that: the flag is still false from show_video, so false is reported.
            AppActivity.callJs_video_end(_rewarded);
        }
    });
    mRewardVideoAd.loadAd();
}

public String get_ad_id(){
    return Mapplication.VIDEO_ID;
}

private RewardVideoAd mRewardVideoAd;
}
