/*
 * Robolectric tests of the start sequence: SplashActivity's permission handling and splash ad, the
 * first screen's delay before the game, layouts by orientation and Back handling. The tests move
 * between screens with Launch.start, follow and idle, and force ad failure with the stub
 * MobAdManager's no-fill switch. They check layout ids, finishing flags, started intents and a
 * background pixel.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.KeyEvent;

import com.heytap.msp.mobad.api.MobAdManager;
import com.hy.nlbgd.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends ScreenTest {

    private static int background(Activity first) {
        // Reads the top-left pixel of LinearLayout01's background bitmap; tests compare it to tell
        // the portrait and landscape backgrounds apart.
        return ((BitmapDrawable) first.findViewById(R.id.LinearLayout01).getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void portraitSplashAdIsDismissedIntoFirstThenTheGame() {
        // Both SDKs must already be set up before any activity is built, so their setup happens
        // when the application is created.
        assertNotNull(GameCenterSDK.getInstance());
        assertTrue(UMConfigure.getInitStatus());
        SplashActivity splash = Launch.start(true);
        Launch.idle(0);
        // In portrait the splash uses splash_port and shows the ad above a splash_bottom area.
        assertNotNull(splash.findViewById(R.id.splash_port));
        assertNotNull(ad(splash, Mapplication.KAIPING_ID));
        assertNotNull(splash.findViewById(R.id.splash_bottom));

        // No tap is made: follow idles one second at a time until the splash moves on by itself,
        // and the splash must then be finishing.
        first first = Launch.follow(splash, first.class);
        assertTrue(splash.isFinishing());
        assertEquals(0xFF43A047, background(first));
        // first must start nothing within nine seconds, yet must start AppActivity within follow's
        // further 30-second window.
        Launch.idle(9000);
        assertNull(shadowOf(first).getNextStartedActivity());
        Launch.follow(first, AppActivity.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void firstStartsTheGameOnceAfterTurningAndNotWhileAway() {
        ActivityController<first> screen = Robolectric.buildActivity(first.class).setup();
        // recreate imitates a rotation. Pausing, stopping and then 20 quiet seconds must start
        // nothing.
        screen.recreate();
        screen.pause().stop();
        Launch.idle(20000);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        screen.restart().resume();
        // After resuming, ten seconds must produce exactly one start of AppActivity; the second
        // read of the queue must be null.
        Launch.idle(10000);
        assertEquals(AppActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSplashAdHasNoBottomAreaAndFirstShowsJkgg() {
        SplashActivity splash = Launch.start(true);
        Launch.idle(0);
        assertNotNull(splash.findViewById(R.id.splash_land));
        assertNull(splash.findViewById(R.id.splash_bottom));
        // Tapping the splash ad moves on to first, whose background pixel must differ from the
        // portrait one.
        tap(splash, Mapplication.KAIPING_ID);
        assertEquals(0xFF1E88E5, background(Launch.follow(splash, first.class)));
    }

    @Test
    public void splashAdFailureGoesStraightToFirst() {
        MobAdManager.getInstance().setNoFill(Mapplication.KAIPING_ID);
        SplashActivity splash = Launch.start(true);
        Launch.idle(0);
        // With the splash position unfilled, one idle is enough: first is already started and the
        // splash is finishing.
        assertEquals(first.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPhoneStateOpensTheAppSettingsAndFinishes() {
        // On denial, the toast must name READ_PHONE_STATE, the app-details settings screen for
        // this package must open and the splash must finish.
        SplashActivity splash = Launch.start(false);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.hy.nlbgd.nearme.gamecenter", settings.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backIsSwallowedOnSplashAndFirst() {
        SplashActivity splash = Launch.start(true);
        // Both screens must ignore a full down-and-up Back, since pressBack sends both events.
        pressBack(splash);
        assertFalse(splash.isFinishing());
        first first = Launch.follow(splash, first.class);
        pressBack(first);
        assertFalse(first.isFinishing());
    }

    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
