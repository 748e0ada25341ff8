/*
 * Drives a single banner ad from the heytap mobad SDK: show_ad and close_ad post begin_banner and
 * close_banner to the UI thread, and these create, attach, show or destroy one BannerAd. The state
 * field goes from 0 (idle) to 1 (loading, set by begin_banner) to 2 (view made visible in
 * disp_banner), and the listener or close_banner puts it back to 0. A fail or close callback runs
 * the matching one-shot Runnable that callers set, which lets AppActivity chain a fallback ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class Ad_banner implements Ad_Interface{
    /**
     * One-shot callbacks: do_fail_event and do_close_event run each one once and then clear it, so
     * a stale handler never fires for a later ad.
     */
    Runnable _fail_event;
    Runnable _close_event;
    static Ad_banner _interface;
    
	/**
	 * Lazily creates the one shared instance that every caller reaches through get_interface.
	 */
	public static Ad_banner get_interface(){
		if(_interface==null){
            _interface = new Ad_banner();
		}
		return _interface;
	}

    /**
     * 0 idle, 1 load requested, 2 banner visible; read from outside through get_state.
     */
    int state=0;
    //入口初始化
	public void init_ad(AppActivity ac) {
		// A null id makes init_ad, show_ad and close_ad return without touching the SDK.
		if(get_ad_id() == null){
				return;
		}
		init_banner_layout(ac);
    }

    public void show_ad(final AppActivity ac) {
		if(get_ad_id() == null){
			return;
		}
    	ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {begin_banner(ac);}
        });
	}
	
	public void close_ad(final AppActivity ac) {
		if(get_ad_id() == null){
			return;
		}
    	ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {close_banner();}
        });
	}

	public void set_fail_event(Runnable event){
		_fail_event = event;
    }	
	public void do_fail_event(){
		if(_fail_event!=null){
			_fail_event.run();
			_fail_event = null;
		}
    }
	
	public void set_close_event(Runnable event){
		_close_event = event;
    }	
	public void do_close_event(){
		if(_close_event!=null){
			_close_event.run();
			_close_event = null;
		}
    }

    public int get_state(){
       return state;
    }



private LinearLayout adMiniLayout;
private void init_banner_layout(final Activity activity){
}

private BannerAd mBannerAd;
private void disp_banner(){
	// Only a load that is still wanted (state 1) is shown; if close_banner reset state to 0 while
	// loading, the ready ad is destroyed instead.
	if ( state == 1) {
		
    View adView = mBannerAd.getAdView();
    if(adView != null){
        adView.setVisibility(View.VISIBLE);
        adMiniLayout.setVisibility(View.VISIBLE);
        state = 2;
    }
	}else{
	    if (mBannerAd != null) {
        mBannerAd.destroyAd();
        mBannerAd = null;
      }
	}
}
private void load_banner_ad(final Activity activity){
    Log.e("qrj", "bannber INIT");
    // Any previous ad is destroyed first so its listener cannot act on the new one.
    if (mBannerAd != null) {
        mBannerAd.destroyAd();
        mBannerAd = null;
    }
    mBannerAd = new BannerAd(activity,get_ad_id());

    mBannerAd.setAdListener(new IBannerAdListener() {
    @Override
    public void onAdShow() {
        Log.e("qrj", "bannber onAdShow");
        // A shown ad clears the fail handler, so a later error does not start a fallback.
        _fail_event = null;
    }
    @Override
    public void onAdFailed(String msg) {
        Log.e("qrj","bannber err :"+msg);
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        // The fallback runs before state returns to 0, so get_state called inside it still reports
        // the failed attempt.
        do_fail_event();
        state = 0;
    }
    @Override
    public void onAdFailed(int code, String msg) {
        Log.e("qrj","bannber err :"+code+" --- "+msg);
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        do_fail_event();
        state = 0;
    }
    @Override
    public void onAdReady() {
        Log.e("qrj", "bannber onAdReady");
        disp_banner();
        _fail_event = null;
    }
    @Override
    public void onAdClose() { 
        Log.e("qrj", "bannber onAdClose");
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        do_close_event();
        state = 0;
    }
    @Override public void onAdClick() {}
});
    // 获取adView
    View adView = mBannerAd.getAdView();
    // The view is attached hidden; onAdReady later calls disp_banner to make it and the layout
    // visible.
    if(adView != null){
        // 把AdView添加到您想要显示的地方
    adMiniLayout.removeAllViews();
    adMiniLayout.addView(adView);
    adView.setVisibility(View.INVISIBLE);
    }

    mBannerAd.loadAd();
}


private void begin_banner(final Activity activity){
	state = 1;
	load_banner_ad(activity);
}
private void close_banner(){
	// State is reset first so that an onAdReady still pending for this load destroys the ad rather
	// than showing it.
	state = 0;
    adMiniLayout.setVisibility(View.INVISIBLE);
	if(mBannerAd == null){
		return;
	}
	
    View adView = mBannerAd.getAdView();
    if(adView != null){
        adView.setVisibility(View.INVISIBLE);
    }
    
	if (mBannerAd != null) {
		mBannerAd.destroyAd();
		mBannerAd = null;
	}
	adMiniLayout.removeAllViews();
}

public String get_ad_id(){
       return null;
    }
}
