/*
 * Static entry points for an activity, all wrapping one lazily created Platform that forwards to
 * GameCenterSDK. onInit starts login; whether login succeeds or fails, the verified-info query
 * runs next, and on success a token and ssoid are also fetched and passed on to the user-info
 * request. onExit hands control to the SDK's exit flow and finishes the activity only when that
 * flow reports exitGame.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform {

    private static Platform instance;

    public static void onInit(Activity activity) {
        getInstance().login(activity);
    }

    public static void onExit(Activity activity) {
        getInstance().close_yindao(activity);
    }

    public static void moreGame(Activity activity) {
        getInstance().moreGame();
    }

    /**
     * Creates the single instance on the first call; every static entry point goes through here,
     * so they all share it.
     */
    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;

    }


    public void login(Activity activity) {
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                // Both callbacks call shiMingRenZheng, so the verified-info check runs whether or
                // not login succeeded; only a successful login also requests the token and ssoid.
                doGetTokenAndSsoid();
                shiMingRenZheng();
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                shiMingRenZheng();
            }
        });
    }

    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    // resultMsg must be a JSON object with string keys token and ssoid; if either
                    // key is missing or the text isn't JSON, the JSONException is caught below and
                    // doGetUserInfo is never called.
                    JSONObject jsObj = new JSONObject(resultMsg);
                    String token = jsObj.getString("token");
                    String ssoid = jsObj.getString("ssoid");
                    doGetUserInfo(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    public void doGetUserInfo(String token, String ssoid) {
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    /**
     * 实名认证，获取用户实名认证状态信息
     */
    public void shiMingRenZheng() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                //回调的参数是用户的年龄
                try {
                    // resultMsg is read as the user's age; a non-numeric value such as "abc"
                    // throws NumberFormatException, which the outer catch swallows so nothing
                    // further runs.
                    int age = Integer.parseInt(resultMsg);
                    if (age < 18) {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(90 * 60 * 1000);   //进入游戏后，开始计时
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    /**
     * 跳转到OPPO游戏专区
     */
    public void moreGame() {
        GameCenterSDK.getInstance().jumpLeisureSubject();

    }

    /**
     * activity is final so the callback can finish it later; closing is left to the SDK, which
     * must call exitGame before the activity finishes.
     */
    public void close_yindao(final Activity activity) {
        Log.v("qrj", "run ---------> moreGame()");
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                Log.v("qrj", "callback ---------> exitGame()");
                activity.finish();
            }
        });
    }
}
