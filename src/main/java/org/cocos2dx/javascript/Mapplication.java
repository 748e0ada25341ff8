/*
 * Application subclass that starts the app's SDKs once per process: onCreate calls init_sdk, which
 * initializes the ad manager through MobAdManager with APP_ID, then GameCenterSDK with an app
 * secret, then UMConfigure analytics with automatic page collection. The public ID constants are
 * read by other classes; for example, SplashActivity passes KAIPING_ID to its splash ad.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class Mapplication extends Application {
    public static final String APP_ID = "YOUR_OPPO_AD_APP_ID";//自己去oppo官网注册
    public static final String KAIPING_ID = "430987";//自己去oppo官网注册
    public static final String BANNER_ID = "";//自己去oppo官网注册
    public static final String INTERST_ID = "430988";//自己去oppo官网注册
    public static final String VIDEO_ID = "430986";
    public static final String NATIVED_BANNER_ID = "430989";
    public static final String NATIVED_INSTERST = "430990";
    public static final String NATIVED_ICON = "430991";

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in Application.onCreate, before any activity is created, so SplashActivity and
        // Platform find the SDKs already initialized when they call them.
        init_sdk();
    }

    public void init_sdk() {
        init_OPPO_ad();
        init_OPPO();
        init_UM(this);
    }

    private void init_UM(Application context) {
        String appKey = "YOUR_UMENG_APP_KEY";
        UMConfigure.init(context, appKey, "oppo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);//设置页面采集模式
    }

    private void init_OPPO() {
        String appSecret = "YOUR_OPPO_APP_SECRET";
        GameCenterSDK.init(appSecret, this);
    }

    private void init_OPPO_ad() {
        InitParams params = new InitParams.Builder()
                .setDebug(true) //开启debug
                .build();
        MobAdManager.getInstance().init(this, APP_ID, params);
    }
}
