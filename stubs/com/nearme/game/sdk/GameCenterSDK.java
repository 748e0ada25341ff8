/*
 * Stand-in for the OPPO game-center SDK, a sign-in service that no registry reachable here serves.
 * It starts with no player signed in; only a test's own signIn call signs one in, with an age.
 * Every answer comes on the main looper and is logged. onExit confirms at once, standing in for
 * the SDK's confirm dialog.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    public static final int NOT_SIGNED_IN = 1010;
    public static final int BAD_TOKEN = 1011;

    private static GameCenterSDK instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String player;
    private int age;
    private String token;
    private String ssoid;

    public static void init(String appSecret, Context context) {
        // The secret and context are ignored, unlike the game-center SDK, which initialises with
        // the app secret.
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** Signs a player in, as the game-center app would; only a test calls it. */
    public void signIn(String player, int age) {
        this.player = player;
        this.age = age;
        token = UUID.randomUUID().toString();
        ssoid = Integer.toHexString(player.hashCode());
    }

    private void answer(String call, ApiCallback callback, String result, int failure) {
        main.post(() -> {
            if (result != null) {
                Log.i(TAG, call + " onSuccess " + result);
                callback.onSuccess(result);
            } else {
                Log.i(TAG, call + " onFailure " + failure);
                callback.onFailure(call + " failed", failure);
            }
        });
    }

    public void doLogin(Context context, ApiCallback callback) {
        // With no one signed in this fails at once, where the SDK would bring up its own sign-in.
        answer("doLogin", callback, player == null ? null : "signed in", NOT_SIGNED_IN);
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        String result = null;
        if (player != null) {
            try {
                result = new JSONObject().put("token", token).put("ssoid", ssoid).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        answer("doGetTokenAndSsoid", callback, result, NOT_SIGNED_IN);
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        boolean known = player != null && token.equals(param.getToken()) && ssoid.equals(param.getSsoid());
        answer("doGetUserInfo", callback, known ? "{\"userName\":" + JSONObject.quote(player) + "}" : null, BAD_TOKEN);
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        answer("doGetVerifiedInfo", callback, player == null ? null : String.valueOf(age), NOT_SIGNED_IN);
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: the game area was asked for");
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit: confirmed");
        callback.exitGame();
    }
}
