/*
 * Every show is posted to the UI thread. It first tears down the previous ad, then builds a
 * NativeTempletAd whose listener renders the first returned view. Once rendering succeeds, the
 * listener adds that view to the activity's content with the subclass's gravity. Failure and close
 * both remove the ad and then run a one-shot callback set beforehand through set_fail_event or
 * set_close_event. mNativeAd and mAdView hold this instance's current ad and are replaced on every
 * load, so each subclass singleton keeps one ad at a time.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.List;

/**
 * What the native template controllers share: each show loads a new ad, renders it and places it
 * over the game at get_gravity(), in the size get_size() asks for (null for full screen).
 */
abstract class Ad_Native_Templet implements Ad_Interface{
    /**
     * Callbacks are held per instance; the banner, icon and interstitial singletons each keep
     * their own pair.
     */
    Runnable _fail_event;
    Runnable _close_event;

    abstract NativeAdSize get_size();
    abstract int get_gravity();
    public abstract String get_ad_id();

	public void init_ad(AppActivity ac) {

    }

    /**
     * With no position id it posts nothing at all. Otherwise the load runs through runOnUiThread
     * because it adds views to the activity.
     */
    public void show_ad(final AppActivity ac) {
		if(get_ad_id() == null){
			return;
		}
    	ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {load_ad(ac);}
        });
	}

	/**
	 * Like show_ad, it ignores a controller without a position id and touches views only through
	 * runOnUiThread.
	 */
	public void close_ad(final AppActivity ac) {
		if(get_ad_id() == null){
			return;
		}
    	ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {remove_ad();}
        });
	}

	public void set_fail_event(Runnable event){
		_fail_event = event;
    }
	/**
	 * Runs the callback at most once, then clears it.
	 */
	void do_fail_event(){
		// The callback runs before the field is cleared, so a fail event set from inside the
		// callback is wiped at once.
		if(_fail_event!=null){
			_fail_event.run();
			_fail_event = null;
		}
    }

	public void set_close_event(Runnable event){
		_close_event = event;
    }
	/**
	 * Same one-shot rule as do_fail_event: each set_close_event fires at most once, and the event
	 * is dropped after it runs.
	 */
	void do_close_event(){
		if(_close_event!=null){
			_close_event.run();
			_close_event = null;
		}
    }

/**
 * Both fields are filled by load_ad and its listener and are reset to null only by remove_ad.
 */
private NativeTempletAd mNativeAd;
private INativeTempletAdView mAdView;

private void load_ad(final AppActivity ac){
    // Tearing down first means a second show replaces the shown view instead of stacking another
    // on top.
    remove_ad();
    mNativeAd = new NativeTempletAd(ac, get_ad_id(), get_size(), new INativeTempletAdListener() {
        @Override
        public void onAdSuccess(List<INativeTempletAdView> views) {
            Log.v("qrj", "Native onAdSuccess "+get_ad_id());
            // Only the first view of the list is kept. It is not shown yet: render() leads to
            // onRenderSuccess, which places it.
            mAdView = views.get(0);
            mAdView.render();
        }
        @Override
        public void onAdFailed(NativeAdError error) {
            Log.v("qrj", "Native onAdFailed "+error.getCode()+" --- "+error.getMsg());
            // The half-built ad is cleared before the fallback runs, so the fallback starts with
            // none of this controller's views on screen.
            remove_ad();
            do_fail_event();
        }
        @Override
        public void onRenderSuccess(INativeTempletAdView view) {
            View adView = view.getAdView();
            // The params copy the view's own width and height; only the gravity is replaced with
            // the subclass's value before addContentView places it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(adView.getLayoutParams());
            params.gravity = get_gravity();
            ac.addContentView(adView, params);
            // Once shown, a later failure does not run the fallback.
            _fail_event = null;
        }
        @Override
        public void onAdClose(INativeTempletAdView view) {
            Log.v("qrj", "Native onAdClose "+get_ad_id());
            // The view is removed and the ad destroyed before the close callback runs. A fail
            // event still set is left as it is.
            remove_ad();
            do_close_event();
        }
    });
    mNativeAd.loadAd();
}

private void remove_ad(){
    // Does nothing when nothing is held. Otherwise it detaches the view from whatever parent holds
    // it, destroys view and ad, and nulls both, so a repeated call is a no-op.
    if (mAdView != null) {
        View adView = mAdView.getAdView();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        mAdView.destroy();
        mAdView = null;
    }
    if (mNativeAd != null) {
        mNativeAd.destroyAd();
        mNativeAd = null;
    }
}
}
