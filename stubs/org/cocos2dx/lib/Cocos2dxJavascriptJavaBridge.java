// Stand-in for the Cocos2d-x JavaScript bridge: there is no script engine, so each script the Java
// side hands to the game is written to the log under TAG, where a run prints it and a test reads it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
