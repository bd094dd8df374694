// Stand-in for the billing backend that answers the billing SDK's signed requests, a small HTTP
// server on 127.0.0.1 that asks the store's stand-in (PlayStore) what it holds: the unconsumed
// orders of a package, and whether the store issued a purchase that is to be verified.
package com.billing.backend;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PlayStore;
import com.billing.config.VerifyConfig;
import com.sdk.pay.billing.crypto.SignCrypto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class BillingBackend {
    public static final String UNCONSUMED_PATH = "/order/unconsumed";
    public static final String VERIFY_PATH = "/order/verify";

    /** How many verify requests it has answered. */
    public final AtomicInteger verifyRequests = new AtomicInteger();
    private final HttpServer server;

    private BillingBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(UNCONSUMED_PATH, new Handler() {
            @Override
            JSONObject answer(JSONObject request) throws Exception {
                JSONArray orders = new JSONArray();
                for (Purchase purchase : PlayStore.owned(request.getString("packageName"))) {
                    orders.put(order(purchase));
                }
                return new JSONObject().put("code", 200).put("data", orders);
            }
        });
        server.createContext(VERIFY_PATH, new Handler() {
            @Override
            JSONObject answer(JSONObject request) throws Exception {
                verifyRequests.incrementAndGet();
                Purchase purchase = PlayStore.issued(request.optString("purchaseToken"));
                if (purchase == null) {
                    return new JSONObject().put("code", 404).put("msg", "unknown purchase token");
                }
                return new JSONObject().put("code", 200).put("data", order(purchase));
            }
        });
        server.start();
    }

    /** Starts it on a free port and points VerifyConfig's addresses at it. */
    public static BillingBackend start() throws Exception {
        BillingBackend backend = new BillingBackend();
        VerifyConfig.encodedSubApiPath = SignCrypto.encrypt(backend.url(UNCONSUMED_PATH));
        VerifyConfig.encodedVerifyApiPath = SignCrypto.encrypt(backend.url(VERIFY_PATH));
        return backend;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject order(Purchase purchase) throws Exception {
        return new JSONObject()
                .put("orderId", purchase.getOrderId())
                .put("productId", purchase.getSku())
                .put("purchaseTimeMillis", purchase.getPurchaseTime())
                .put("purchaseToken", purchase.getPurchaseToken())
                .put("purchaseState", 0)
                .put("consumptionState", 0);
    }

    private abstract static class Handler implements HttpHandler {
        abstract JSONObject answer(JSONObject request) throws Exception;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] reply;
            int status = 200;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                String sign = new JSONObject(body.toString("UTF-8")).getString("sign");
                JSONObject request = new JSONObject(SignCrypto.decrypt(sign));
                reply = SignCrypto.encrypt(answer(request).toString()).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 400;
                reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
    }
}
