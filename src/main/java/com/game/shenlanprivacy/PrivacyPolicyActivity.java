/*
 * A single screen that inflates the activity_privacy_policy layout when created and adds no
 * behaviour of its own; GameTest opens it from the game.
 */
package com.game.shenlanprivacy;

import android.app.Activity;
import android.os.Bundle;

import com.hy.nlbgd.nearme.gamecenter.R;

/**
 * Shows the app's privacy policy; Back leaves it.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
