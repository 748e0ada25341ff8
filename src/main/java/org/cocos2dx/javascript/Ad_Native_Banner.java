/*
 * Supplies the three settings Ad_Native_Templet asks for: a 320 by 60 dp template, bottom-centre
 * gravity and the NATIVED_BANNER_ID position. get_interface creates one shared instance on first
 * use and returns it after that.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;

import com.heytap.msp.mobad.api.params.NativeAdSize;

/**
 * Native banner: a native template ad at the bottom of the game.
 */
public class Ad_Native_Banner extends Ad_Native_Templet{
    static Ad_Native_Banner _interface;

	public static Ad_Native_Banner get_interface(){
		if(_interface==null){
            _interface = new Ad_Native_Banner();
		}
		return _interface;
	}

    NativeAdSize get_size(){
        return new NativeAdSize.Builder().setWidthInDp(320).setHeightInDp(60).build();
    }

    int get_gravity(){
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

public String get_ad_id(){
    return Mapplication.NATIVED_BANNER_ID;
}
}
