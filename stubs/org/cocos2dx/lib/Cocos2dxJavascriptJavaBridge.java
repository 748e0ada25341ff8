/*
 * Stand-in for the Cocos2d-x engine's bridge into the game script. There is no script engine here,
 * so evalString logs the script that it was given, for a run to read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
