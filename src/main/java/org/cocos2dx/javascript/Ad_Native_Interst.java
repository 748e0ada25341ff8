/*
 * Supplies Ad_Native_Templet's settings for a centred native ad at the NATIVED_INSTERST position,
 * shared through one instance that get_interface creates on first use.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;

import com.heytap.msp.mobad.api.params.NativeAdSize;

/**
 * Native interstitial: a native template ad over the whole game, until the player closes it.
 */
public class Ad_Native_Interst extends Ad_Native_Templet{
    static Ad_Native_Interst _interface;

	public static Ad_Native_Interst get_interface(){
		if(_interface==null){
            _interface = new Ad_Native_Interst();
		}
		return _interface;
	}

    /**
     * No size object is built; this null goes unchanged into the NativeTempletAd constructor in
     * load_ad.
     */
    NativeAdSize get_size(){
        return null;
    }

    int get_gravity(){
        return Gravity.CENTER;
    }

public String get_ad_id(){
    return Mapplication.NATIVED_INSTERST;
}
}
