/*
 * Lets tests drive PlayStore's shared state. reset empties the owned and history lists and chooses
 * whether checkout pays, own records an unconsumed order, and purchase builds a Purchase from
 * order JSON with an empty signature.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/** Test code alone makes purchases on the store's stand-in: a checkout that pays, an owned order. */
public final class TestStore {
    private TestStore() {
    }

    /**
     * With paying false the checkout becomes null; with true, each checkout issues a fresh order
     * for the product that was bought.
     */
    public static synchronized void reset(boolean paying) {
        PlayStore.owned.clear();
        PlayStore.history.clear();
        PlayStore.checkout = paying ? new PlayStore.Checkout() {
            @Override
            public Purchase pay(String packageName, SkuDetails product) {
                return issue(packageName, product.getSku());
            }
        } : null;
    }

    /** An order of the product that the account owns and has not consumed. */
    public static synchronized Purchase own(String packageName, String sku) {
        Purchase purchase = issue(packageName, sku);
        PlayStore.owned.add(purchase);
        PlayStore.history.add(purchase);
        return purchase;
    }

    public static List<Purchase> owned(String packageName) {
        return PlayStore.owned(packageName);
    }

    public static Purchase purchase(String packageName, String sku, String token) {
        try {
            // The order id is GPA. followed by the token, so the token alone ties an order to its
            // purchase; purchaseTime comes from the current clock.
            return new Purchase(new JSONObject().put("orderId", "GPA." + token).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseToken", token).toString(), "");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static Purchase issue(String packageName, String sku) {
        // A random UUID token makes every issued order distinct.
        return purchase(packageName, sku, UUID.randomUUID().toString());
    }
}
