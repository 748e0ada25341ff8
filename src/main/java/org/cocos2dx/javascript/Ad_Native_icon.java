/*
 * Supplies Ad_Native_Templet's settings for an 80 by 80 dp native template at the NATIVED_ICON
 * position, shared through one instance that get_interface creates on first use.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;

import com.heytap.msp.mobad.api.params.NativeAdSize;

/**
 * Native icon: a small native template ad in the game's top right corner.
 */
public class Ad_Native_icon extends Ad_Native_Templet{
    static Ad_Native_icon _interface;

	public static Ad_Native_icon get_interface(){
		if(_interface==null){
            _interface = new Ad_Native_icon();
		}
		return _interface;
	}

    NativeAdSize get_size(){
        return new NativeAdSize.Builder().setWidthInDp(80).setHeightInDp(80).build();
    }

    int get_gravity(){
        // END rather than RIGHT, so the corner follows the layout direction.
        return Gravity.TOP | Gravity.END;
    }

public String get_ad_id(){
    return Mapplication.NATIVED_ICON;
}
}
