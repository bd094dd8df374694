package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.sdk.pay.billing.http.HttpClient;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android does and reads the scripts that the Java side hands the game. */
public final class Game {
    private Game() {
    }

    /** Launches AppActivity, with the manifest's permissions granted as an install does; the game's
     * scripts have not loaded yet. */
    public static AppActivity start() {
        AppActivity.isGameLoad = false;
        try {
            String[] permissions = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
        return activity;
    }

    /** Launches AppActivity, says, as the scripts do, that they have loaded, and forgets the first answers. */
    public static AppActivity startLoaded() {
        AppActivity activity = start();
        AppActivity.gameLoaded();
        take();
        return activity;
    }

    /** Runs the main looper until it and the billing requests under way have come to rest. */
    public static void settle() {
        int quiet = 0;
        while (quiet < 5) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || requestsUnderWay();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            sleep(20);
        }
    }

    private static boolean requestsUnderWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals(HttpClient.THREAD_NAME)) {
                return true;
            }
        }
        return false;
    }

    /** The scripts that reached evalString, in order. */
    public static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Settles, then gives the scripts since the last take and forgets them. */
    public static List<String> take() {
        settle();
        List<String> scripts = scripts();
        ShadowLog.clear();
        return scripts;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
