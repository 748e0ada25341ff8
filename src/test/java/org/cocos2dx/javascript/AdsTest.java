/*
 * Robolectric tests of the ad controllers, driven the way the script drives them through
 * AppActivity's static jsCall methods. The stub ad SDK fills every position unless setNoFill marks
 * it. Each test builds the game, calls a bridge method and drains the main looper with
 * Launch.idle. It then finds or taps ad views by position id through the ScreenTest helpers and
 * checks what is on screen, the JS bridge log or callback counters.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class AdsTest extends ScreenTest {
    /**
     * These are the exact messages logged under Cocos2dxJavascriptJavaBridge when a reward video
     * ends with the reward and without it.
     */
    private static final String OK = "evalString: cc.adManager.closeRewardVideoAd_ok()";
    private static final String FAILED = "evalString: cc.adManager.closeRewardVideoAd_failed()";

    /**
     * Fails with a null pointer when no ad for posId is on screen, because ad returns null then.
     */
    private static int gravity(Activity game, String posId) {
        return ((FrameLayout.LayoutParams) ad(game, posId).getLayoutParams()).gravity;
    }

    @Test
    public void interstitialShowsClosesAndFailsWithEachEventOnce() {
        AppActivity game = game();
        AtomicInteger closes = new AtomicInteger();
        AtomicInteger fails = new AtomicInteger();
        // Only the close counter is hooked for the first, filled part; the fail counter is hooked
        // after no fill is set.
        Ad_interst.get_interface().set_close_event(closes::incrementAndGet);
        // Two begin calls in a row must still end in one shown ad: get_state is 2 after idling,
        // and a single tap removes it and brings get_state to 0.
        AppActivity.jsCall_begin_chapin();
        AppActivity.jsCall_begin_chapin();
        Launch.idle(0);
        assertEquals(2, Ad_interst.get_interface().get_state());
        tap(game, Mapplication.INTERST_ID);
        assertNull(ad(game, Mapplication.INTERST_ID));
        assertEquals(0, Ad_interst.get_interface().get_state());

        MobAdManager.getInstance().setNoFill(Mapplication.INTERST_ID);
        Ad_interst.get_interface().set_fail_event(fails::incrementAndGet);
        AppActivity.jsCall_begin_chapin();
        Launch.idle(0);
        AppActivity.jsCall_begin_chapin();
        Launch.idle(0);
        // With no fill, two shows raise only one fail because the fail event clears itself after
        // running. The close event fired once in the first part and is never re-armed.
        assertEquals(1, closes.get());
        assertEquals(1, fails.get());
    }

    @Test
    public void rewardVideoWatchedToTheRewardEndsOk() {
        AppActivity game = game();
        AppActivity.jsCall_begin_video();
        // Four seconds of idle time, against one second in the next test, lets onReward arrive
        // before the tap closes the video, so the bridge hears only OK.
        Launch.idle(4000);
        tap(game, Mapplication.VIDEO_ID);
        assertNull(ad(game, Mapplication.VIDEO_ID));
        assertEquals(Collections.singletonList(OK), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void rewardVideoClosedEarlyOrNotFilledEndsFailed() {
        AppActivity game = game();
        AppActivity.jsCall_begin_video();
        Launch.idle(1000);
        tap(game, Mapplication.VIDEO_ID);
        Launch.idle(3000);
        MobAdManager.getInstance().setNoFill(Mapplication.VIDEO_ID);
        AppActivity.jsCall_begin_video();
        Launch.idle(0);
        // The early close and the later no-fill load each report FAILED once, so exactly two
        // entries appear, in that order.
        assertEquals(Arrays.asList(FAILED, FAILED), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void nativeInterstitialShowsOrFallsBackToThePlainOne() {
        AppActivity game = game();
        AppActivity.jsCall_show_native_interst();
        Launch.idle(0);
        assertNotNull(ad(game, Mapplication.NATIVED_INSTERST));
        tap(game, Mapplication.NATIVED_INSTERST);

        // Once the native position has no fill, the native view must be absent and the plain
        // interstitial at INTERST_ID must show in its place.
        MobAdManager.getInstance().setNoFill(Mapplication.NATIVED_INSTERST);
        AppActivity.jsCall_show_native_interst();
        Launch.idle(0);
        assertNull(ad(game, Mapplication.NATIVED_INSTERST));
        assertNotNull(ad(game, Mapplication.INTERST_ID));
    }

    @Test
    public void nativeBannerShowsAtTheBottomUntilClosed() {
        AppActivity game = game();
        AppActivity.jsCall_show_native_banner();
        Launch.idle(0);
        // The gravity must equal Ad_Native_Banner.get_gravity, which Ad_Native_Templet copied into
        // the view's params.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(game, Mapplication.NATIVED_BANNER_ID));
        AppActivity.jsCall_close_native_banner();
        Launch.idle(0);
        assertNull(ad(game, Mapplication.NATIVED_BANNER_ID));
    }

    @Test
    public void nativeIconShowsInACornerUntilClosed() {
        AppActivity game = game();
        AppActivity.jsCall_show_native_icon();
        Launch.idle(0);
        assertEquals(Gravity.TOP | Gravity.END, gravity(game, Mapplication.NATIVED_ICON));
        AppActivity.jsCall_close_native_icon();
        Launch.idle(0);
        assertNull(ad(game, Mapplication.NATIVED_ICON));
    }

    @Test
    public void myAdShowsAnInterstitialThenTheNativeBanner() {
        AppActivity game = game();
        // show_my_ad with "1" shows an interstitial first; tapping it away leaves the native
        // banner on screen.
        AppActivity.jsCall_show_my_ad("1");
        Launch.idle(0);
        tap(game, Mapplication.NATIVED_INSTERST);
        assertNotNull(ad(game, Mapplication.NATIVED_BANNER_ID));
        // close_my_ad with a different argument ("2") must leave the banner, while "1" removes it.
        AppActivity.jsCall_close_my_ad("2");
        Launch.idle(0);
        assertNotNull(ad(game, Mapplication.NATIVED_BANNER_ID));
        AppActivity.jsCall_close_my_ad("1");
        Launch.idle(0);
        assertNull(ad(game, Mapplication.NATIVED_BANNER_ID));

        // With the native interstitial unfilled, the plain one is shown and tapped instead, and
        // the banner still follows.
        MobAdManager.getInstance().setNoFill(Mapplication.NATIVED_INSTERST);
        AppActivity.jsCall_show_my_ad("1");
        Launch.idle(0);
        tap(game, Mapplication.INTERST_ID);
        assertNotNull(ad(game, Mapplication.NATIVED_BANNER_ID));
        AppActivity.jsCall_close_my_ad("1");

        // With both interstitials unfilled, the banner must appear without any tap.
        MobAdManager.getInstance().setNoFill(Mapplication.NATIVED_INSTERST, Mapplication.INTERST_ID);
        AppActivity.jsCall_show_my_ad("1");
        Launch.idle(0);
        assertNotNull(ad(game, Mapplication.NATIVED_BANNER_ID));
    }

    @Test
    public void switchOnShowsTwoInterstitialsTheNativeOneWhereThePlainHasNoFill() throws Exception {
        AppActivity game = game();
        // "1,2,0,1" starts a background thread that shows ads on its own. The plain interstitial
        // shows first, and once the plain one has no fill, the native one shows instead.
        AppActivity.jsCall_switch_on("1,2,0,1");
        waitFor(game, Mapplication.INTERST_ID);
        MobAdManager.getInstance().setNoFill(Mapplication.INTERST_ID);
        waitFor(game, Mapplication.NATIVED_INSTERST);

        // A two-field argument must be rejected with a log line under qrj that quotes the
        // argument.
        AppActivity.jsCall_switch_on("1,2");
        assertTrue(logs("qrj").contains("jsCall_switch_on() 参数不正确!  1,2"));
    }

    /** Lets the auto-ad thread run until the ad shows, for at most three seconds. */
    private static void waitFor(Activity game, String posId) throws InterruptedException {
        // Each round sleeps so the background thread can act, then idles so the work it posted to
        // the main looper runs. Sixty rounds of 50 ms bound the wait, and the assert reports a
        // miss.
        for (int i = 0; i < 60 && ad(game, posId) == null; i++) {
            Thread.sleep(50);
            Launch.idle(0);
        }
        assertNotNull(ad(game, posId));
    }
}
