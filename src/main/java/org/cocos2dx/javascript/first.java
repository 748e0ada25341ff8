package org.cocos2dx.javascript;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.hy.nlbgd.nearme.gamecenter.R;

/**
 * Holding screen shown after the splash. It always moves on to nextActive_class after a fixed
 * delay.
 */
public class first extends Activity {

    private static final int WAIT_TIME = 10*1000;
    private Class nextActive_class = AppActivity.class;//加载跳转界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);


        // 根据横竖屏设置不同的背景图片
        int orientation = this.getResources().getConfiguration().orientation;
        // Any other orientation keeps the background from activity_first.
        if (orientation == ORIENTATION_LANDSCAPE) {
            //横屏上下结构的图片适配
            findViewById(R.id.LinearLayout01).setBackgroundResource(R.drawable.jkgg);
        } else if (orientation == ORIENTATION_PORTRAIT) {
            //竖屏上下结构的图片适配
            findViewById(R.id.LinearLayout01).setBackgroundResource(R.drawable.shu);
        }

        // Back is blocked, so this delay is normally the only way out of this screen.
        handler.postDelayed(next, WAIT_TIME);
    }

    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    // The wait stops while the screen is away, or before it is turned and made anew, and starts
    // over when it comes back.
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(next, WAIT_TIME);
    }

    private void startNext() {
        startActivity(new Intent(this, nextActive_class));//跳转到游戏
        // Finishing here means Back from the game does not return to this screen.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true; //禁止返回键和HOME键
        }

        return super.onKeyDown(keyCode, event);
    }
}
