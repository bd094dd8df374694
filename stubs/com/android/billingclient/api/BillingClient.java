// Stand-in for Google Play's billing library, in the form this code calls (BillingClient with its
// Builder, the listeners, SkuDetails, Purchase): a client of PlayStore that, like the real one,
// answers its listeners later on the main thread. It answers unpaid: a purchase flow ends as
// cancelled by the user.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * The real library defines more response codes than these, such as ones for a disconnected
     * service or a developer error.
     */
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface BillingResponseCode extends BillingResponse {
    }

    private final String packageName;
    private PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context) {
        packageName = context.getPackageName();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always ends with OK and nothing is bound, so onBillingServiceDisconnected is never
     * called, unlike the real client, which can fail to connect or later lose the Play service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails product = PlayStore.catalogue.get(sku);
            if (product != null && product.getType().equals(params.getSkuType())) {
                details.add(product);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    /**
     * The activity is ignored and no purchase screen appears, so PlayStore.checkout decides the
     * outcome, whereas the real client opens Google Play's purchase UI.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        SkuDetails product = PlayStore.catalogue.get(sku);
        final int code;
        Purchase purchase = null;
        synchronized (PlayStore.class) {
            if (product == null || !product.getType().equals(params.getSkuDetails().getType())) {
                code = BillingResponse.ITEM_UNAVAILABLE;
            } else if (ownedSku(sku)) {
                code = BillingResponse.ITEM_ALREADY_OWNED;
            } else {
                purchase = PlayStore.checkout == null ? null : PlayStore.checkout.pay(packageName, product);
                if (purchase == null) {
                    code = BillingResponse.USER_CANCELED;
                } else {
                    code = BillingResponse.OK;
                    PlayStore.owned.add(purchase);
                    PlayStore.history.add(purchase);
                }
            }
        }
        final List<Purchase> purchases = purchase == null ? null : Collections.singletonList(purchase);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(code, purchases);
            }
        });
        return code;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, ofType(PlayStore.owned(packageName), skuType));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<Purchase> purchases;
        synchronized (PlayStore.class) {
            purchases = ofType(PlayStore.history, skuType);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseHistoryResponse(BillingResponse.OK, purchases);
            }
        });
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        final int code;
        synchronized (PlayStore.class) {
            code = PlayStore.owned.remove(PlayStore.issued(purchaseToken))
                    ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(code, purchaseToken);
            }
        });
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private boolean ownedSku(String sku) {
        for (Purchase purchase : PlayStore.owned(packageName)) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }

    private List<Purchase> ofType(List<Purchase> purchases, String skuType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPackageName().equals(packageName) && skuType.equals(PlayStore.typeOf(purchase.getSku()))) {
                result.add(purchase);
            }
        }
        return result;
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Nothing checks for a missing listener here, unlike the real Builder, which throws when
         * none is set.
         */
        public BillingClient build() {
            BillingClient client = new BillingClient(context);
            client.listener = listener;
            return client;
        }
    }
}
