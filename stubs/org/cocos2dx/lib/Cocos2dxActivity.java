// Stand-in for the Cocos2d-x engine's activity: no GL view, no engine; only what the game's Java
// side calls. runOnGLThread runs the task at once on the calling thread, as the one GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
