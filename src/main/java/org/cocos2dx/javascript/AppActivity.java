/*
 * On creation, the activity calls TimTalk's start and sets up Adjust tracking; it forwards resume
 * and pause to Adjust and keeps itself in a static field for the static bridge calls. Billing
 * begins only when the scripts call gameLoaded, which needs onCreate to have run first so that
 * _activity is set.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity _activity;
    public static boolean isGameLoad;
    public static String adjustAppToken = "qwerty123456";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        new TimTalk().start(this);
        Adjust.onCreate(new AdjustConfig(this, adjustAppToken, AdjustConfig.ENVIRONMENT_SANDBOX));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    // Called by the game's scripts once they have loaded: from then on the Java side answers them.
    public static void gameLoaded() {
        isGameLoad = true;
        new GooglePay().init(_activity);
    }
}
