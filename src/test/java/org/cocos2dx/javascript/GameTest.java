/*
 * Robolectric tests of AppActivity's behaviour outside ads: the GameCenterSDK login chain, exiting
 * on Back or close_yindao, the game-area jump, vibration lengths and a toast requested off the
 * main thread. They also cover opening the privacy screen and a banner call with no position id.
 * Each test builds the game through ScreenTest.game and then checks GameCenterSDK log lines,
 * shadow state or the view tree.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.shenlanprivacy.PrivacyPolicyActivity;
import com.hy.nlbgd.nearme.gamecenter.R;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class GameTest extends ScreenTest {

    private static List<String> gameCenterCalls() {
        return logs("GameCenterSDK");
    }

    @Test
    public void signedOutLoginFailsThenTheRealNameCheckRuns() {
        game();
        // With nobody signed in, the stub fails both login and the real-name check with 1010.
        // Exactly these two lines must appear, in this order.
        assertEquals(Arrays.asList("doLogin onFailure 1010", "doGetVerifiedInfo onFailure 1010"), gameCenterCalls());
    }

    @Test
    public void signedInLoginFetchesTokenUserInfoAndAge() {
        // Signing in as "player", aged 20, before the game is built makes login succeed. Then four
        // calls must follow in order: login, token and ssoid, verified info carrying the age, and
        // user info.
        GameCenterSDK.getInstance().signIn("player", 20);
        game();
        List<String> calls = gameCenterCalls();
        assertEquals(4, calls.size());
        assertEquals("doLogin onSuccess signed in", calls.get(0));
        assertTrue(calls.get(1).startsWith("doGetTokenAndSsoid onSuccess {\"token\""));
        assertEquals("doGetVerifiedInfo onSuccess 20", calls.get(2));
        assertEquals("doGetUserInfo onSuccess {\"userName\":\"player\"}", calls.get(3));
    }

    @Test
    public void backReleasedOrCloseYindaoExitsTheGame() {
        AppActivity game = game();
        // Back acts on release: the down event alone must leave the game running, and the up event
        // must finish it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.isFinishing());
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());

        // A fresh game is built because the first one is already finishing.
        game = game();
        AppActivity.jsCall_close_yindao();
        Launch.idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreGameOpensTheGameArea() {
        game();
        AppActivity.jsCall_moreGame();
        Launch.idle(0);
        assertTrue(gameCenterCalls().contains("jumpLeisureSubject: the game area was asked for"));
    }

    @Test
    public void vibrationsAndToast() throws InterruptedException {
        AppActivity game = game();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        AppActivity.jsCall_vibrate_long();
        Launch.idle(0);
        // The two vibrations are told apart only by the duration of the latest call: 1000 ms, then
        // 200 ms.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        AppActivity.jsCall_vibrate_short();
        Launch.idle(0);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        Thread script = new Thread(() -> AppActivity.show_toast("hello"));     // as the render thread calls it
        script.start();
        script.join();
        // The toast is read only after join and an idle, so whatever show_toast left on the main
        // looper has run.
        Launch.idle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensFromTheGame() {
        AppActivity game = game();
        AppActivity.jsCall_show_ysxy();
        Launch.idle(0);
        // The intent that show_ysxy started is handed to Robolectric to build
        // PrivacyPolicyActivity, as Android would.
        Intent intent = shadowOf(game).getNextStartedActivity();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The first child of the content view is a container whose own first child must be a
        // TextView showing the privacy_policy string.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerWithoutPositionIdTouchesNothing() {
        AppActivity game = game();
        ViewGroup content = game.findViewById(android.R.id.content);
        AppActivity.jsCall_begin_banner();
        Launch.idle(0);
        AppActivity.jsCall_end_banner();
        Launch.idle(0);
        // The content view must still hold only its one original child, so begin and end together
        // added nothing and left nothing behind.
        assertEquals(1, content.getChildCount());
    }
}
