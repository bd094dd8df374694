/*
 * Runs the billing flow end to end against a BillingBackend that is started for each test. Each
 * test launches the activity, signals gameLoaded, calls GooglePay's static entry points as the
 * scripts do, and then checks the scripts from Game.take, the store's owned orders, the backend's
 * request count or the logs. setUp resets the store to a checkout that doesn't pay and starts the
 * backend; tearDown stops it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.ActivityPackage;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.TestStore;
import com.b.a.a.PurchaseVerifier;
import com.b.a.a.e.PlayServicesHelper;
import com.billing.BillingManager;
import com.billing.PurchaseInfo;
import com.billing.backend.BillingBackend;
import com.billing.config.VerifyConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private static final String SKU = "g7_tgaa011901001.diamond60.099";
    private static final String PACKAGE = "org.cocos2dx.javascript";
    private BillingBackend backend;

    @Before
    public void setUp() throws Exception {
        // Every test starts with no owned orders and a checkout that doesn't pay; tests that need
        // payment call reset(true).
        TestStore.reset(false);
        backend = BillingBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void priceListReachesTheGameOnceLoaded() {
        Game.start();
        // Before gameLoaded nothing reaches the scripts, not even the price list.
        assertEquals(Collections.emptyList(), Game.take());
        AppActivity.gameLoaded();
        List<String> scripts = Game.take();
        assertEquals(1, scripts.size());
        String script = scripts.get(0);
        assertTrue(script, script.startsWith("JPlatformCallTS.getAddtion().sendPayInfo(\"true\",\"" + SKU + "|$0.99,"));
        assertTrue(script, script.endsWith(",USD\");"));
        // Counts the | characters: split yields one more piece than there are separators, so 46
        // separators means 47 pieces.
        assertEquals(46, script.split("\\|").length - 1);
        assertEquals("$0.99", BillingManager.getInstance().getSkuDetails(SKU).getPrice());
        // Unknown products give null from both lookups rather than throwing.
        assertNull(BillingManager.getInstance().getSkuDetails("unknown"));
        assertEquals(BillingClient.SkuType.INAPP, BillingManager.getInstance().getSkuType(SKU));
        assertNull(BillingManager.getInstance().getSkuType("unknown"));
    }

    @Test
    public void buyingUnpaidFailsAndPaidIsConsumedVerifiedAndReported() {
        Game.startLoaded();
        GooglePay.googlePay(SKU);
        assertTrue(lastScript().startsWith("JPlatformCallTS.getAddtion().sendPayResult(\"false\","));

        TestStore.reset(true);
        GooglePay.googlePay(SKU);
        // After paying, exactly one true pay result for the product arrives, the order is no
        // longer owned, which shows it was consumed, and the backend has seen one verify request.
        assertEquals(List.of("JPlatformCallTS.getAddtion().sendPayResult(\"true\",\"" + SKU + "\");"), Game.take());
        assertTrue(TestStore.owned(PACKAGE).isEmpty());
        assertEquals(1, backend.verifyRequests.get());
    }

    @Test
    public void subscribingRunsToAPayResult() {
        Game.startLoaded();
        GooglePay.googleSubs("g7_tgaa011901001.vip.month");
        assertTrue(lastScript().startsWith("JPlatformCallTS.getAddtion().sendPayResult(\"false\","));
    }

    @Test
    public void anOwnedOrderIsFoundThroughTheBackendAndConsumed() {
        Game.startLoaded();
        // An unconsumed order of the same product is owned before buying; once the purchase flow
        // settles, the store holds no owned orders.
        TestStore.own(PACKAGE, SKU);
        GooglePay.googlePay(SKU);
        Game.take();
        assertTrue(TestStore.owned(PACKAGE).isEmpty());
    }

    @Test
    public void aTokenTheStoreNeverIssuedIsTriedUpToTheLimitThenFails() {
        Game.startLoaded();
        // A purchase the store never issued is fed in directly as an OK result, so that only
        // verification is exercised.
        PurchaseVerifier.getInstance().handlePurchaseResult(BillingClient.BillingResponse.OK,
                List.of(TestStore.purchase(PACKAGE, SKU, "never-issued")));
        Game.settle();
        // Ten verify requests are expected before the error is logged under JMX, naming the token.
        assertEquals(10, backend.verifyRequests.get());
        assertTrue(logged("JMX", "onVerifyError : never-issued"));
    }

    @Test
    public void adjustEventIsQueued() throws Exception {
        Game.startLoaded();
        GooglePay.adjuestEvent("abc123");
        // The event is queued off the calling thread, so the check polls up to 100 times at 50 ms
        // intervals, about five seconds in all.
        for (int i = 0; i < 100 && !queuedEvent("abc123"); i++) {
            Game.sleep(50);
        }
        assertTrue(queuedEvent("abc123"));
    }

    @Test
    public void advertisingIdAnswersOnTheCallersThreadAndFillsVerifyConfig() throws Exception {
        Game.startLoaded();
        final List<Object> answer = new ArrayList<>();
        PlayServicesHelper.AdIdCallback callback = new PlayServicesHelper.AdIdCallback() {
            @Override
            public void onAdIdRetrieved(String adId) {
                answer.add(adId);
                answer.add(Thread.currentThread());
            }
        };
        PlayServicesHelper.fetchAdId(AppActivity._activity, callback);
        // The first answer comes through the main looper, so the test settles until it arrives,
        // for up to 50 rounds.
        for (int i = 0; i < 50 && answer.isEmpty(); i++) {
            Game.settle();
        }
        assertNotNull(answer.get(0));
        assertSame(Looper.getMainLooper().getThread(), answer.get(1));
        assertEquals(answer.get(0), VerifyConfig.gaid);

        answer.clear();
        // Fetching again from another thread is expected to answer on that thread with the same id
        // already recorded by the time join returns.
        Thread caller = new Thread(() -> PlayServicesHelper.fetchAdId(AppActivity._activity, callback));
        caller.start();
        caller.join();
        assertEquals(VerifyConfig.gaid, answer.get(0));
        assertSame(caller, answer.get(1));
    }

    @Test
    public void unconsumedOrdersQueryReportsABadAnswerAndAMissingServer() throws Exception {
        Game.startLoaded();
        final List<Integer> codes = new ArrayList<>();
        BillingManager.getInstance().setUnConsumeCallback(new BillingManager.UnConsumeCallback() {
            @Override
            public void onQueryUnConsumeSuccess(int code, List<PurchaseInfo> purchases) {
                codes.add(code);
            }

            @Override
            public void onQueryUnConsumeFail(int code, String msg) {
                codes.add(code);
            }
        });
        // Points the unconsumed-orders query at a path the backend doesn't serve, encrypted the
        // way VerifyConfig stores it. That query is expected to report 203, and the second one,
        // made after the backend has stopped, 204.
        VerifyConfig.encodedSubApiPath = com.sdk.pay.billing.crypto.SignCrypto.encrypt(backend.url("/nothing"));
        BillingManager.getInstance().queryUnConsumeOrders(AppActivity._activity);
        Game.settle();
        backend.stop();
        BillingManager.getInstance().queryUnConsumeOrders(AppActivity._activity);
        Game.settle();
        assertEquals(List.of(203, 204), codes);
    }

    /**
     * Throws if take returned no scripts.
     */
    private static String lastScript() {
        List<String> scripts = Game.take();
        return scripts.get(scripts.size() - 1);
    }

    /**
     * Matches the message exactly, among the logs under the tag since ShadowLog was last cleared.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** Whether Adjust's package queue holds an event of this token. */
    private static boolean queuedEvent(String token) throws Exception {
        // Reads Adjust's private fields by reflection, from activityHandler to packageHandler to
        // its packageQueue; the queue is copied first so the loop walks a snapshot.
        Object handler = field(field(Adjust.getDefaultInstance(), "activityHandler"), "packageHandler");
        for (ActivityPackage item : new ArrayList<>((List<ActivityPackage>) field(handler, "packageQueue"))) {
            if (token.equals(item.getParameters().get("event_token"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses, so each name
     * must be declared there.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
