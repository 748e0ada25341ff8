/*
 * Stand-in for androidx.core's ActivityCompat (its registry is not reachable here): the two calls
 * that SplashActivity makes, handed on to the platform.
 */
package androidx.core.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike androidx's ActivityCompat, which throws IllegalArgumentException for a null or
        // empty permission name, this stub passes the array to the platform without checking.
        activity.requestPermissions(permissions, requestCode);
    }
}
