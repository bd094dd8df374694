/*
 * Hands the advertising ID read by AdIdReader to a callback. Off the main thread it reads the ID
 * directly and calls back on the same thread. On the main thread it uses an AsyncTask, so the read
 * runs in the background and the callback runs on the main thread.
 */
package com.b.a.a.e;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.b.a.a.b.AdIdReader;

public class PlayServicesHelper {
    public static void fetchAdId(final Context c, final AdIdCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.i("PlayServicesHelper", "Reading GoogleAdId in background thread");
            callback.onAdIdRetrieved(AdIdReader.getInstance().getAdId(c));
        } else {
            new AsyncTask() {
                protected String getAdIdInBackground(Context... params) {
                    Context context = params[0];
                    return AdIdReader.getInstance().getAdId(context);
                }

                protected void onAdIdLoaded(String googleAdId) {
                    callback.onAdIdRetrieved(googleAdId);
                }

                // The raw AsyncTask works in Object, so this hook and onPostExecute cast and
                // forward to the two typed helpers above.
                @Override
                protected Object doInBackground(Object[] objects) {
                    return getAdIdInBackground((Context[])objects);
                }

                @Override
                protected void onPostExecute(Object o) {
                    onAdIdLoaded((String) o);
                }
            }.execute(new Context[]{c});
        }

    }

    public interface AdIdCallback {
        void onAdIdRetrieved(String adId);
    }
}
