// Stand-in for Google Play's side of the store: the products it sells, read from catalogue.csv, and
// the purchases of the device's account, shared by every BillingClient and read by the billing
// backend's stand-in. It never takes a payment: only tests set a checkout that pays.
package com.android.billingclient.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStore {
    static final Map<String, SkuDetails> catalogue = readCatalogue();
    /** Bought and not consumed. */
    static final List<Purchase> owned = new ArrayList<>();
    /** Every purchase the store issued. */
    static final List<Purchase> history = new ArrayList<>();
    /** How a purchase flow ends once the user is asked to pay; with none, the user cancels. */
    static Checkout checkout;

    interface Checkout {
        Purchase pay(String packageName, SkuDetails product);
    }

    private PlayStore() {
    }

    /** The purchases of a package that are owned and not consumed. */
    public static synchronized List<Purchase> owned(String packageName) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.getPackageName().equals(packageName)) {
                purchases.add(purchase);
            }
        }
        return purchases;
    }

    /** The purchase that the store issued under a token, or null. */
    public static synchronized Purchase issued(String purchaseToken) {
        for (Purchase purchase : history) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    static String typeOf(String sku) {
        SkuDetails product = catalogue.get(sku);
        return product == null ? null : product.getType();
    }

    private static Map<String, SkuDetails> readCatalogue() {
        Map<String, SkuDetails> products = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PlayStore.class.getResourceAsStream("catalogue.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] field = line.split(",");
                JSONObject json = new JSONObject();
                json.put("productId", field[0]);
                json.put("type", field[1]);
                json.put("price", field[2]);
                json.put("price_currency_code", field[3]);
                products.put(field[0], new SkuDetails(json.toString()));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("catalogue.csv", e);
        }
        return products;
    }
}
