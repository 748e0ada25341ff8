/*
 * Loads and shows one interstitial ad from the heytap mobad SDK. show_ad checks the id and posts
 * show_interst to the UI thread, which creates an InterstitialAd, registers a listener and starts
 * loading; onAdReady shows it at once. state is 1 after loading starts, 2 once shown and 0 after a
 * click, close or failure. The one-shot fail and close Runnables set by callers run on failure or
 * close and are then cleared.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class Ad_interst implements Ad_Interface{
    /**
     * Each is cleared after it runs; the fail handler is also cleared by onAdShow.
     */
    Runnable _fail_event;
    Runnable _close_event;
    static Ad_interst _interface;
    
	public static Ad_interst get_interface(){
		if(_interface==null){
            _interface = new Ad_interst();
		}
		return _interface;
	}

    int state=0;
    //入口初始化
	public void init_ad(AppActivity ac) {

    }

    public void show_ad(final AppActivity ac) {
		// get_ad_id reads Mapplication.INTERST_ID; a null id skips the ad entirely, and
		// AppActivity.auto_ad checks the same value to pick the native interstitial instead.
		if(get_ad_id() == null){
			return;
		}
    	ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {show_interst(ac);}
        });
	}
	
	public void close_ad(final AppActivity ac) {
		
	}

	public void set_fail_event(Runnable event){
		_fail_event = event;
    }	
	private void do_fail_event(){
		if(_fail_event!=null){
			_fail_event.run();
			_fail_event = null;
		}
    }
	
	public void set_close_event(Runnable event){
		_close_event = event;
    }	
	private void do_close_event(){
		if(_close_event!=null){
			_close_event.run();
			_close_event = null;
		}
    }

    public int get_state(){
       return state;
    }

private void show_interst(final AppActivity ac){
    // A previous ad still loading or shown is destroyed first, so its listener cannot act on this one.
    if (mInterstitialAd != null) {
        mInterstitialAd.destroyAd();
    }
    // 初始化广告模块InterstitialAd，请注意广告ID的填写
    mInterstitialAd = new InterstitialAd(ac, get_ad_id());
    mInterstitialAd.setAdListener(new IInterstitialAdListener() {
        @Override
        public void onAdShow() {
            Log.v("qrj", "Interst onAdShow");
            // Showing clears the fail handler so no fallback ad starts after this one is on
            // screen.
            state = 2;
            _fail_event = null;
        }
        @Override
        public void onAdFailed(String msg) {
            Log.v("qrj", "Interst onAdFailed"+msg);
            if (mInterstitialAd != null) {
                mInterstitialAd.destroyAd();
                mInterstitialAd = null;
            }
            do_fail_event();
            state = 0;
        }
        @Override
        public void onAdFailed(int code, String msg) {
          Log.v("qrj", "Interst onAdFailed"+msg);
          if (mInterstitialAd != null) {
              mInterstitialAd.destroyAd();
              mInterstitialAd = null;
          }
          do_fail_event();
          state = 0;
      }
        @Override
        public void onAdClick() { 
             Log.v("qrj", "Interst onAdClick");
             // A click resets state to 0 while the ad object stays alive until onAdClose destroys
             // it.
             state = 0;
          }
        @Override
        public void onAdReady() {
            Log.v("qrj", "Interst onAdReady");
            // No separate show call is needed from outside; the ad appears as soon as loading
            // completes.
            mInterstitialAd.showAd();
        }
        @Override
        public void onAdClose() {
            Log.v("qrj", "Interst onAdClose");
            if (mInterstitialAd != null) {
                mInterstitialAd.destroyAd();
                mInterstitialAd = null;
            }
            do_close_event();
            state = 0;
        }
    });
    mInterstitialAd.loadAd();
    // Marks the load as pending until onAdShow moves it to 2 or a failure resets it to 0.
    state = 1;
}

public String get_ad_id(){
    return Mapplication.INTERST_ID;
}

private InterstitialAd mInterstitialAd;
}
