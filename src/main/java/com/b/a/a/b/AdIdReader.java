/*
 * Wraps the Play services advertising id lookup behind one shared instance.
 */
package com.b.a.a.b;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id through Play services; off the main thread only.
 */
public class AdIdReader {
    private static final AdIdReader INSTANCE = new AdIdReader();

    public static AdIdReader getInstance() {
        return INSTANCE;
    }

    public String getAdId(Context context) {
        try {
            // Every exception from the lookup is logged and turned into null, so callers must
            // handle a null id.
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            Log.w("PlayServicesHelper", "GoogleAdId not read", e);
            return null;
        }
    }
}
