/*
 * Base of the Robolectric screen tests. Before each test it clears the stub ad SDK's no-fill
 * marks. It also offers game to build and settle AppActivity, ad to find a shown ad by position
 * id, logs to read the shadow log by tag, and tap to click an ad and run what follows.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: every position fills, and a few look-ups. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void everyPositionFills() {
        // Called with no ids, setNoFill empties the set. MobAdManager is a process-wide singleton,
        // so a mark from an earlier test would otherwise carry over.
        MobAdManager.getInstance().setNoFill();
    }

    static AppActivity game() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // idle(0) runs the work posted during creation, such as the login chain GameTest checks,
        // before a test reads anything.
        Launch.idle(0);
        return game;
    }

    /** The ad view that shows for a position id, or null. */
    static View ad(Activity activity, String posId) {
        return find(activity.getWindow().getDecorView(), posId);
    }

    private static View find(View view, String posId) {
        // An ad view is a TextView whose text ends in a space and the position id. For example,
        // "Banner ad 123" matches "123" but not "23", because of the space.
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(" " + posId)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first with children in order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), posId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The messages logged under a tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void tap(Activity activity, String posId) {
        // Throws a null pointer when no ad for posId is shown, so a tap doubles as an assertion.
        // The idle then runs what the click posted.
        ad(activity, posId).performClick();
        Launch.idle(0);
    }
}
