/*
 * Holds the launch run plus three helpers the other tests reuse. start drives SplashActivity
 * through its permission request. follow steps simulated time until a screen starts the expected
 * next one, then builds that screen. idle advances the paused main looper. launch chains start,
 * follow to first and follow to AppActivity, then runs the -Dcalls list through reflection.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The app's start, with Robolectric as its host doing the phone's part: it launches SplashActivity
 * as the launcher does, allows the permissions, follows each screen that the app starts while
 * time passes, then calls the AppActivity bridge methods named in -Dcalls ("name" or "name arg",
 * separated by ';'), letting a few seconds pass after each, and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // From here on every Log call is printed to standard output.
        ShadowLog.stream = System.out;
        follow(follow(start(true), first.class), AppActivity.class);
        // Blank entries, such as an unset property or the gap in ";;", are skipped by the isEmpty
        // check below.
        for (String call : System.getProperty("calls", "").split(";")) {
            // The split stops at the first space, so "jsCall_show_my_ad 1" becomes
            // getMethod("jsCall_show_my_ad", String.class) invoked with "1".
            String[] nameAndArg = call.trim().split(" ", 2);
            if (nameAndArg[0].isEmpty()) {
                continue;
            }
            if (nameAndArg.length == 1) {
                // invoke(null) needs the bridge methods to be static. getMethod throws for an
                // unknown name or a parameter list that does not match.
                AppActivity.class.getMethod(nameAndArg[0]).invoke(null);
            } else {
                AppActivity.class.getMethod(nameAndArg[0], String.class).invoke(null, nameAndArg[1]);
            }
            // Each of the three rounds both sleeps in real time, for background threads, and
            // advances the looper by one simulated second.
            for (int second = 0; second < 3; second++) {
                Thread.sleep(1000);     // for the app's own threads
                idle(1000);
            }
        }
    }

    /** Launches the splash as the launcher does and answers its permission request. */
    static SplashActivity start(boolean allow) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The request is the one SplashActivity made during setup; start dereferences it, so a
        // splash that asked for nothing fails here.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity();     // the system's permission dialog
        int[] results = new int[request.requestedPermissions.length];
        // With allow, the fresh results array is all 0, which is PERMISSION_GRANTED. Denial fills
        // it with PERMISSION_DENIED instead.
        if (allow) {
            // Granting also updates the app's permission state, so later permission checks agree
            // with the results passed below.
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result is delivered by hand because no dialog is there to answer it.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    /** Lets time pass until the screen starts the next one, then creates that as Android would. */
    static <T extends Activity> T follow(Activity screen, Class<T> next) {
        // Up to 30 simulated seconds. The queue is checked before each idle, so a screen started
        // at once is taken with no delay.
        for (int second = 0; second < 30; second++) {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                // A start of any other class fails the test instead of being passed over.
                assertEquals(next.getName(), intent.getComponent().getClassName());
                // The next screen is built from the captured intent, so whatever the intent
                // carries reaches it.
                return Robolectric.buildActivity(next, intent).setup().get();
            }
            idle(1000);
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " started no screen");
    }

    static void idle(long millis) {
        // idleFor runs tasks due within the window and moves the looper's clock on, so delayed
        // posts fire. idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
