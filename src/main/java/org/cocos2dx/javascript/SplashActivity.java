/*
 * Launch activity that shows a full-screen splash ad and then hands over to the first activity. On
 * API 23 and up it first asks for any missing phone-state, storage and location permissions; only
 * READ_PHONE_STATE is required, and without it the app settings screen opens and this activity
 * finishes. Once permissions allow, fetchSplashAd picks a landscape or portrait layout and builds
 * a LandSplashAd whose listener moves on when the ad fails or is dismissed. The mCanJump flag, set
 * in onResume and cleared in onPause, keeps the hand-over from starting while the activity is in
 * the background.
 */
package org.cocos2dx.javascript;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.hy.nlbgd.nearme.gamecenter.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    private static final String TAG = "LandSplashActivity";

    private static final String APP_DESC = "休闲娱乐首选游戏";//小标题 自己定义


    /**
     * Passed to SplashAdParams.setFetchTimeout by both the landscape and the portrait loader.
     */
    private static final int FETCH_TIME_OUT = 3000;// 拉取闪屏广告的超时时间
    /**
     * Tags the permission request so onRequestPermissionsResult can ignore results carrying any
     * other code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;//申请权限指定请求码
    /**
     * Holds only the permissions still denied; filled by checkAndRequestPermissions, which
     * onCreate calls once, and turned into the array passed to requestPermissions.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();//缺省的申请权限

    /**
     * Gate read by next(): when false, next() only sets it, and the jump to first waits for
     * another next() call, which onResume makes when it finds the flag set.
     */
    private boolean mCanJump = false;//标识是否可以跳转
    /**
     * Kept so onDestroy can release the ad; stays null if permission was refused or the
     * constructor threw.
     */
    private LandSplashAd mLandSplashAd;// 闪屏广告实例



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Hides the status and navigation bars and lays content out behind them;
            // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again.
            // Gated on API 16 (JELLY_BEAN).
            getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }


        // Runtime permissions exist from API 23, the first level above LOLLIPOP_MR1; older devices
        // were granted them at install time, so the ad is fetched at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            fetchSplashAd();
        }
    }


//横竖屏终端广告的加载 用了两套布局分别进行设置
    private void fetchSplashAd() {
        // Chooses the layout before loading so the ad gets the matching container; an orientation
        // value that is neither landscape nor portrait sets no content view and loads no ad.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_splash);
            //横屏闪屏广告
            fetchSplashAd_l();
        } else if (orientation == ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_splash_p);
            //竖屏自定义底部布局的闪屏广告
            fetchSplashAd_p();
        }
    }
//横屏加载
    private void fetchSplashAd_l() {
        try {

            // 设置广告拉取超时时间
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT) // 设置拉取超时时间
                    .setTitle(getString(R.string.app_name)) // 设置标题
                    .setDesc(APP_DESC) // 设置描述
                    .build();

            // 广告容器
            mLandSplashAd = new LandSplashAd(SplashActivity.this, Mapplication.KAIPING_ID, new ISplashAdListener() {
                        // 广告显示成功
                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "onAdShow");

                        }

                        // 广告显示失败接口，跳转到游戏应用
                        @Override
                        public void onAdFailed(int stateCode, String errMsg) {
                            Log.d(TAG, "onAdFailed code:" + stateCode + ",errMsg==============" + errMsg);
                            // A failed ad moves on immediately without consulting mCanJump, unlike
                            // the dismissal path.
                            startActivity(new Intent(SplashActivity.this, first.class));
                            SplashActivity.this.finish();

                        }

                        // 闪屏广告被用户主动点击
                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick");

                        }

                        // 闪屏广告被关闭,跳转到游戏应用
                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "**********************************************");
                            Log.d(TAG, "onAdDismissed");
                            Log.d(TAG, "**********************************************");
                            // Dismissal goes through next(), so if the activity is paused, the
                            // move to first waits until onResume.
                            next();


                        }
                        @Override
                        public void onAdFailed(String s) {

                        }

                        @Override
                        public void onAdShow(String s) {

                        }
                    },
                    splashAdParams);
        } catch (Exception e) {
            Log.w(TAG, "*******************************************");
            Log.w(TAG, "", e);
            Log.w(TAG, "*******************************************");
            // Fallback for any exception thrown while building the params or constructing the ad:
            // skip the ad and start first directly, finishing this screen so Back can't return to
            // it.
            startActivity(new Intent(this, first.class));
            finish();
        }
    }


    //竖屏加载
    private void fetchSplashAd_p() {
        try {
            // 自定义了底部区域
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent; the view is handed to setBottomArea below, which is the
            // only difference from the landscape builder.
            View bottomArea = inflater.inflate(R.layout.splash_bottom_area, null);

            // 设置广告拉取超时时间
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT) // 设置拉取超时时间
                    .setTitle(getString(R.string.app_name)) // 设置标题
                    .setDesc(APP_DESC) // 设置描述
                    .setBottomArea(bottomArea)
                    .build();

            // 广告容器
            mLandSplashAd = new LandSplashAd(SplashActivity.this, Mapplication.KAIPING_ID, new ISplashAdListener() {
                // 广告显示成功
                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                }

                // 广告显示失败接口，跳转到游戏应用
                @Override
                public void onAdFailed(int stateCode, String errMsg) {
                    Log.d(TAG, "onAdFailed code:" + stateCode + ",errMsg==============" + errMsg);
                    startActivity(new Intent(SplashActivity.this, first.class));
                    SplashActivity.this.finish();
                }

                // 闪屏广告被用户主动点击
                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                }

                // 闪屏广告被关闭,跳转到游戏应用
                @Override
                public void onAdDismissed() {
                    Log.d(TAG, "**********************************************");
                    Log.d(TAG, "onAdDismissed");
                    Log.d(TAG, "**********************************************");
                    next();

                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdShow(String s) {

                }
            },
            splashAdParams);
        } catch (Exception e) {
            Log.w(TAG, "*******************************************");
            Log.w(TAG, "", e);
            Log.w(TAG, "*******************************************");
            startActivity(new Intent(this, first.class));
            finish();
        }
    }

    /**
     * Starts first only when mCanJump is already true; otherwise it just sets the flag. Example:
     * the ad is dismissed while the app is in the background, where onPause had cleared the flag,
     * so this call sets it to true; the later onResume sees true and calls next() again, which now
     * starts first.
     */
    private void next() {
        if (mCanJump) {
            startActivity(new Intent(this, first.class));
            this.finish();
        } else {
            mCanJump = true;
        }
    }

//回到前台时若可以跳转则跳转到下一个页面
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // On the first resume the flag is normally still false, so nothing jumps; it is then set
        // to true so that a dismissal while visible moves on at once.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }
//暂停时禁止跳转
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Clearing the flag makes a dismissal arriving in the background only re-arm it, deferring
        // the jump to onResume.
        mCanJump = false;
    }

//销毁广告
    @Override
    protected void onDestroy() {
        // Null when the ad was never constructed, for example after READ_PHONE_STATE was refused
        // or an exception occurred in a loader.
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        super.onDestroy();
    }
//禁用返回键和HOME键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the splash can't be left before the hand-over.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

//检测权限
    private void checkAndRequestPermissions() {
        // Marshmallow+ 需运行时申请权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Each permission is added only if it is not yet granted, so the list holds just what
            // must be asked for.
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        // 写文件
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (mNeedRequestPMSList.size() == 0) {
            // Nothing to ask for: load the ad now, since onRequestPermissionsResult won't be
            // called.
            fetchSplashAd();
        } else {
            // 请求权限方法
            // 调用系统API请求权限
            ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is judged by re-checking READ_PHONE_STATE rather than by reading
        // grantResults, so storage or location may be refused and the ad still loads.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // 必须有READ_PHONE_STATE权限，其他的权限为可选项
            if (hasNecessaryPMSGranted()) {
                fetchSplashAd();
            } else {
                Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                // Opens this app's details page in system settings, addressed by its package name,
                // so the user can grant the permission; this screen then finishes.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }
}
