/*
 * Sends each purchase the store reports to the billing backend for verification and reports the
 * outcome to a single listener. startVerify must run first: it stores the application context and
 * fills the shared VerifyConfig fields that every request copies. handlePurchaseResult turns each
 * purchase into a small order object and starts verify at attempt 1. verify encrypts the order
 * plus the device fields and posts it; on a transport failure, or an answer that is unreadable or
 * not code 200, it hands over to retry, which calls verify again until the attempt reaches
 * verifyLimit and then reports onVerifyError.
 */
package com.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.b.a.a.e.PlayServicesHelper;
import com.billing.PurchaseInfo;
import com.billing.config.VerifyConfig;
import com.sdk.pay.billing.crypto.SignCrypto;
import com.sdk.pay.billing.http.HttpCallback;
import com.sdk.pay.billing.http.HttpClient;
import com.sdk.pay.billing.http.HttpRequest;
import com.sdk.pay.billing.http.HttpResponse;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Has the billing backend verify each purchase that the store reports, trying again up to the
 * limit.
 */
public class PurchaseVerifier {
    private static final String TAG = "PurchaseVerifier";
    /**
     * One shared instance, so the limit, listener and context set through getInstance() apply to
     * every verification.
     */
    private static final PurchaseVerifier INSTANCE = new PurchaseVerifier();

    /**
     * Highest attempt number. The default of 1 means a single request with no retry, and a limit
     * of 10 allows attempts 1 through 10.
     */
    private int verifyLimit = 1;
    private VerifyListener verifyListener;
    /**
     * Set by startVerify. verify reads the package name from it, so without startVerify verify
     * throws and the purchase is only logged.
     */
    private Context context;

    public static PurchaseVerifier getInstance() {
        return INSTANCE;
    }

    public void setVerifyLimit(int limit) {
        verifyLimit = limit;
    }

    public void setVerifyListener(VerifyListener listener) {
        verifyListener = listener;
    }

    public void startVerify(Activity activity) {
        // Keeps the application context, so the shared instance holds no reference to the activity
        // itself.
        context = activity.getApplicationContext();
        VerifyConfig.platform = "android";
        try {
            // If the package info is missing, appVersion keeps its previous value, which is null
            // if it was never set, and the failure is only logged.
            VerifyConfig.appVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no versionName", e);
        }
        // The id arrives later through the callback, so requests sent before then carry whatever
        // gaid already holds.
        PlayServicesHelper.fetchAdId(context, new PlayServicesHelper.AdIdCallback() {
            @Override
            public void onAdIdRetrieved(String adId) {
                VerifyConfig.gaid = adId;
            }
        });
    }

    public void handlePurchaseResult(int responseCode, List<Purchase> purchases) {
        // A failed store response or a null list reaches no listener; an empty list does nothing
        // either.
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
            return;
        }
        // Each purchase is verified on its own. A failure to build or send one is logged without a
        // listener call, and the loop moves on to the next purchase.
        for (Purchase purchase : purchases) {
            try {
                // retry later rebuilds a PurchaseInfo from this same object for error reports, so
                // these keys serve both the backend and that conversion.
                JSONObject order = new JSONObject();
                order.put("orderId", purchase.getOrderId());
                order.put("productId", purchase.getSku());
                order.put("purchaseTimeMillis", purchase.getPurchaseTime());
                order.put("purchaseToken", purchase.getPurchaseToken());
                verify(order, 1);
            } catch (Exception e) {
                Log.e(TAG, "verify request failed", e);
            }
        }
    }

    private void verify(final JSONObject order, final int attempt) throws Exception {
        // Copies the order through its JSON text, so the device fields added below never land in
        // the object that retries and error reports reuse.
        JSONObject object = new JSONObject(order.toString());
        object.put("packageName", context.getPackageName());
        object.put("platform", VerifyConfig.platform);
        object.put("gaid", VerifyConfig.gaid);
        object.put("appVersion", VerifyConfig.appVersion);
        object.put("sdkVersion", "1.3.7");
        JSONObject request = new JSONObject();
        // The whole payload travels encrypted as the single field sign. The endpoint is also
        // stored encrypted and is decrypted on every call.
        request.put("sign", SignCrypto.encrypt(object.toString()));
        HttpClient.send(SignCrypto.decrypt(VerifyConfig.encodedVerifyApiPath), request.toString(), new HttpCallback() {
            @Override
            public void onFailure(HttpRequest request, IOException e) {
                // A transport failure reaches retry with code 204, and that is the code
                // onVerifyError receives once the attempts run out.
                retry(order, attempt, 204);
            }

            @Override
            public void onResponse(HttpResponse response) {
                // 203 remains the code when the answer can't be decrypted or parsed. Otherwise the
                // backend's code replaces it, and optInt gives 0 when the answer has no code.
                int code = 203;
                PurchaseInfo verified = null;
                try {
                    JSONObject answer = new JSONObject(SignCrypto.decrypt(new String(response.body, "utf-8")));
                    code = answer.optInt("code");
                    // Only code 200 with a data object that PurchaseInfo reads counts as verified.
                    // For example, code 200 with no data makes getJSONObject throw, so verified
                    // stays null and retry gets 200.
                    if (code == 200) {
                        verified = PurchaseInfo.fromJson(answer.getJSONObject("data"));
                    }
                } catch (Exception e) {
                    Log.w(TAG, "bad verify answer", e);
                }
                // A verified result is dropped silently when no listener is set.
                if (verified == null) {
                    retry(order, attempt, code);
                } else if (verifyListener != null) {
                    verifyListener.onVerifyFinish(verified);
                }
            }
        });
    }

    /**
     * Runs attempt + 1 while the attempt is below verifyLimit. With a limit of 3, attempts 1 and 2
     * retry and attempt 3 reports the error. A retry that throws before sending falls through to
     * the report with the previous code.
     */
    private void retry(JSONObject order, int attempt, int code) {
        if (attempt < verifyLimit) {
            try {
                verify(order, attempt + 1);
                return;
            } catch (Exception e) {
                Log.e(TAG, "verify request failed", e);
            }
        }
        if (verifyListener != null) {
            // The error carries the original order without the device fields, converted by
            // PurchaseInfo.fromJson.
            verifyListener.onVerifyError(code, PurchaseInfo.fromJson(order));
        }
    }

    /**
     * Both callbacks are invoked from HttpClient's answers, which it posts to the main thread.
     */
    public interface VerifyListener {
        void onVerifyFinish(PurchaseInfo purchaseInfo);

        void onVerifyError(int responseCode, PurchaseInfo purchaseInfo);
    }
}
