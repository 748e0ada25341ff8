/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not served by any registry reachable
 * here). It shows the view that onCreateView() returns and keeps the running activity for
 * getContext(). There is no GL thread, so runOnGLThread runs the work on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // Shown without a renderer, unlike the engine's activity, which sets one on this view.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
