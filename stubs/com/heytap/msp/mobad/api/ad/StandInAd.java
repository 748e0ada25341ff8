/*
 * Stand-in for the OPPO ad SDK: what its ad stand-ins share. Every answer comes later on the main
 * looper, never inside the call. An ad's view is a plain coloured label; a tap on it is the
 * player's close.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;

abstract class StandInAd {
    static final int NO_AD = 10003;
    /** How long a splash shows, and how long a reward video plays before it rewards. */
    static final long PLAY_TIME = 3000;

    final Context context;
    final String posId;
    final Handler main = new Handler(Looper.getMainLooper());
    /** The view that shows for this ad, if any. */
    View view;

    StandInAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    /** Asks for an ad: filled() or failed(code, msg) follows on the main looper. */
    void fetch() {
        main.post(() -> {
            String error = MobAdManager.getInstance().loadError(posId);
            if (error == null) {
                filled();
            } else {
                failed(NO_AD, error);
            }
        });
    }

    abstract void filled();

    abstract void failed(int code, String msg);

    TextView label(String text, int background, Runnable onTap) {
        TextView view = new TextView(context);
        view.setText(text + " " + posId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setOnClickListener(v -> onTap.run());
        return view;
    }

    /** Shows the view full-screen over the activity. */
    void cover(View view) {
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Drops what is pending and takes the ad's view away. */
    public void destroyAd() {
        main.removeCallbacksAndMessages(null);
        remove(view);
    }
}
