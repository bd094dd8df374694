/*
 * Connects Google Play in-app billing to the Cocos2d-x JavaScript game. init gives the
 * BillingManager the product list and registers callbacks for setup, price queries, unconsumed
 * orders, purchases, consumption and purchase history, then starts the PurchaseVerifier. Shared
 * state lives in static fields, so init must run before googlePay, googleSubs or ClearPurchaseKey.
 * A purchase goes from googlePay to the purchase callback, then to the verifier and then to
 * onVerifyFinish. onVerifyFinish picks the SKU to report from currSku, from tokenToSkuMap, or from
 * a purchase history lookup keyed by currToken. Results reach the script side through the send
 * methods, which evaluate JS calls on the GL thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.b.a.a.PurchaseVerifier;
import com.billing.BillingManager;
import com.billing.PurchaseInfo;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GooglePay {
    /**
     * Unconsumed orders from the last non-empty unconsumed query. The purchase history callback
     * matches their tokens against history and then sets this back to null.
     */
    static List<PurchaseInfo> unConsumeList;
    /**
     * Price list for the script side, built as sku|price entries joined by commas and ending with
     * the currency code. It is set to empty when the query fails.
     */
    static String SkuDetailsStr;
    /**
     * SKU of the purchase started by googlePay. When it is non-null, onVerifyFinish reports it
     * directly instead of looking up the token.
     */
    static String currSku;
    static BillingManager googleBillingUtil;
    /**
     * Maps purchase tokens of unconsumed orders to their SKUs. The purchase history callback fills
     * it before consuming each token, and onVerifyFinish reads it for recovered orders.
     */
    static HashMap<String,String> tokenToSkuMap;
    static PurchaseVerifier verifyPurchaseUtil;
    /**
     * Token of a verified purchase whose SKU was unknown. It is set just before history is
     * queried, so the history callback can find the matching purchase.
     */
    static String currToken;
    static Activity mActivity;
    /**
     * Last SKU sent to the game in sendPayResult. It starts empty, so a failure before any
     * purchase sends an empty SKU.
     */
    static   String mBuyResult = "";

    /**
     * In-app product ids handed to the billing manager in init; subscriptions get an empty list.
     */
    private String[] mSkuList = {
            "g7_tgaa011901001.diamond60.099",
            "g7_tgaa011901001.diamond375.499",
            "g7_tgaa011901001.diamond850.1099",
            "g7_tgaa011901001.diamond2475.3299",
            "g7_tgaa011901001.diamond4100.5399",
            "g7_tgaa011901001.diamond8500.10799",
            "g7_tgaa011901001.promotionpackage1.699",
            "g7_tgaa011901001.petpackage1.199",
            "g7_tgaa011901001.minepackage1.249",
            "g7_tgaa011901001.energypackage1.199",
            "g7_tgaa011901001.offensivepackage1.399",
            "g7_tgaa011901001.energy.399",
            "g7_tgaa011901001.coin1.399",
            "g7_tgaa011901001.coin2.899",
            "g7_tgaa011901001.coin3.2199",
            "g7_tgaa011901001.petcoin1.099",
            "g7_tgaa011901001.petcoin2.499",
            "g7_tgaa011901001.petcoin3.1099",
            "g7_tgaa011901001.petcoin4.1599",
            "g7_tgaa011901001.petcoin5.2099",
            "g7_tgaa011901001.petcoin6.2999",
            "g7_tgaa011901001.attack1.1099",
            "g7_tgaa011901001.attack2.1299",
            "g7_tgaa011901001.attack3.2099",
            "g7_tgaa011901001.attack4.2499",
            "g7_tgaa011901001.attack5.2999",
            "g7_tgaa011901001.guessrichest1.1099",
            "g7_tgaa011901001.guessrichest2.1299",
            "g7_tgaa011901001.guessrichest3.1599",
            "g7_tgaa011901001.guessrichest4.2499",
            "g7_tgaa011901001.guessrichest5.2999",
            "g7_tgaa011901001.mine1.599",
            "g7_tgaa011901001.mine2.1099",
            "g7_tgaa011901001.mine3.1599",
            "g7_tgaa011901001.mine4.2099",
            "g7_tgaa011901001.mine5.2499",
            "g7_tgaa011901001.pet1.299",
            "g7_tgaa011901001.pet2.599",
            "g7_tgaa011901001.pet3.1099",
            "g7_tgaa011901001.pet4.1599",
            "g7_tgaa011901001.pet5.2099",
            "g7_tgaa011901001.battle1.299",
            "g7_tgaa011901001.battle2.599",
            "g7_tgaa011901001.battle3.1099",
            "g7_tgaa011901001.battle4.1599",
            "g7_tgaa011901001.battle5.2099",
    };


    /**
     * Must run before any static method here, since it creates tokenToSkuMap and sets
     * googleBillingUtil and mActivity. It always returns true.
     */
    public boolean init(Activity mActivity) {
        this.mActivity = mActivity;
        tokenToSkuMap = new HashMap<>();
        googleBillingUtil = BillingManager.getInstance();
        googleBillingUtil.setDebug(false);
        googleBillingUtil.setInAppSkus(mSkuList);
        googleBillingUtil.setSubSkus(new String[]{});
        googleBillingUtil.setAutoConsume(true);

        //google支付初始化
        googleBillingUtil.setSetupCallback(new BillingManager.SetupCallback() {
            // Setup results are only logged and no state changes, so the game gets no message
            // about setup failure.
            @Override
            public void onSetupSuccess() {
                Log.d("JMX", "setOnStartSetupFinishedListener onSetupSuccess");
            }
            @Override
            public void onSetupFail(int ResponseCode) {
                Log.d("JMX", "setOnStartSetupFinishedListener onSetupFail  error val = " + ResponseCode);
            }

            @Override
            public void onSetupError() {
                Log.d("JMX", "setOnStartSetupFinishedListener onSetupError");
            }
        });

        //查询商品价格列表的回调
        googleBillingUtil.setQueryCallback(new BillingManager.QueryCallback() {
            @Override
            public void onQuerySuccess(String s, List<SkuDetails> allList) {
                Log.d("JMX", "onQuerySuccess s =" + s);

                // Subscription results are ignored; only in-app products feed SkuDetailsStr.
                if (s.equals(BillingClient.SkuType.SUBS)) {
                    // 订阅回调

                } else {
                    //商品信息回调
                    SkuDetailsStr = new String();
                    for (int i = 0; i < allList.size(); i++) {
                        String sku = allList.get(i).getSku();
                        String price = allList.get(i).getPrice();
                        // Commas are stripped from prices because a comma separates entries. For
                        // example, sku a at 1,099.00 and sku b at 4.99 give a|1099.00,b|4.99, and
                        // appending the currency code USD gives a|1099.00,b|4.99,USD.
                        if (price.contains(",")) {
                            price = price.replace(",", "");
                        }
                        SkuDetailsStr += sku + "|" + price + ",";
                    }
                    // The currency is read from the first item only, so one code stands for the
                    // whole list. With an empty list nothing is appended.
                    if (allList.size() > 0) {
                        SkuDetailsStr += allList.get(0).getPriceCurrencyCode();
                    }

                    Log.d("JMX", "SkuDetailsStr = " + SkuDetailsStr);

                    if (SkuDetailsStr == null || SkuDetailsStr  == "") {
                        return;
                    }else {
                        Log.d("JMX", "获取商品列表信息成功");
                        sendPayInfoOk();
                    }
                }
            }
            @Override
            public void onQueryFail(int ResponseCode, String type, List<SkuDetails> SkuDetails) {
                if (type.equals(BillingClient.SkuType.SUBS)) {
                    // 订阅回调
                } else {
                    // Cleared so the failure message carries an empty list rather than a stale
                    // one.
                    SkuDetailsStr = "";
                    Log.d("JMX", "onQueryFail:" + ResponseCode + "_" + type);
                    sendPayInfoFailed();
                }
            }
            @Override
            public void onQueryError() {
                SkuDetailsStr = "";
                Log.d("JMX", "onQueryError");
                sendPayInfoFailed();
            }
        });

        //结束未消费订单
        googleBillingUtil.setUnConsumeCallback(new BillingManager.UnConsumeCallback() {
            @Override
            public void onQueryUnConsumeSuccess(int ResponseCode, List<PurchaseInfo> UnConsumeItemList) {
                Log.d("JMX", "onQueryUnConsumeSuccess Respon= " + ResponseCode);
                //获取到未消费订单后 查询购买记录以找到对应商品
                if (UnConsumeItemList == null || UnConsumeItemList.size()  == 0) {

                } else {
                    // Must come before the assignment below, because ClearPurchaseKey also sets
                    // unConsumeList to null.
                    ClearPurchaseKey();
                    unConsumeList =  UnConsumeItemList;
                    googleBillingUtil.queryInAppPurchaseHistory();
                }
            }
            @Override
            public void onQueryUnConsumeFail(int ResponseCode, String msg) {

                Log.d("JMX", "onQueryUnConsumeFail Respon= " + ResponseCode);
            }
        });

        //充值回调
        googleBillingUtil.setPurchaseCallback(new BillingManager.PurchaseCallback() {
            @Override
            public void onPurchaseSuccess(int responseCode, List<Purchase> purchases) {

                Log.d("JMX", "onPurchaseSuccess"+responseCode);
                // Purchases go to the verifier, and the result reaches the game later through
                // onVerifyFinish.
                verifyPurchaseUtil.handlePurchaseResult(responseCode, purchases);

            }
            @Override
            public void onPurchaseFail(int responseCode, List<Purchase> purchases) {
                // An already-owned item with no purchase list starts recovery: unconsumed orders
                // are queried, then mapped through history and consumed.
                if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && purchases == null) {
                    Log.d("onPurchaseFail", "ResponseCode == " + BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
                    googleBillingUtil.queryUnConsumeOrders(mActivity);
                } else {
                    // Failure is reported only when no purchases came back; any returned purchases
                    // still go to the verifier.
                    if (purchases == null || purchases.size() == 0) {
                        sendGamePayFaild();
                    }
                    verifyPurchaseUtil.handlePurchaseResult(responseCode, purchases);
                    Log.d("JMX", "onPurchaseFail : " + responseCode);

                }
            }
            @Override
            public void onPurchaseError() {

                Log.d("JMX", "onPurchaseError");

            }
        });

        //消费订单回调
        googleBillingUtil.setConsumeCallback(new BillingManager.ConsumeCallback() {
            // A failed consume reports failure with the last mBuyResult. onConsumeSuccess does
            // nothing, because success is reported from onVerifyFinish.
            @Override
            public void onConsumeFail(int responseCode, String msg) {

                Log.d("JMX", "onConsumeFail : " + responseCode);
                sendGamePayFaild();
            }

            @Override
            public void onConsumeSuccess(String s) {

            }
        });

        googleBillingUtil.setPurchaseHistoryCallback(new BillingManager.PurchaseHistoryCallback() {
            @Override
            public void onPurchaseHistoryResponse(String s, int responseCode, List<Purchase> purchases) {
                Log.d("JMX", "onPurchaseHistoryResponse : " + responseCode);
                // Clearing currSku here sends the verify callbacks for these tokens through the
                // token map instead of the normal-purchase branch.
                tokenToSkuMap.clear();
                currSku = null;
                // Lookup mode, used when there is no unconsumed list, finds the SKU for currToken.
                // A missing token or empty history reports failure.
                if (unConsumeList == null || purchases == null || purchases.size()  <= 0) {
                    if (currToken == null || purchases == null || purchases.size()  <= 0) {
                        sendGamePayFaild();
                    } else {
                        for (int i = 0; i < purchases.size(); i++) {
                            if (currToken.equals(purchases.get(i).getPurchaseToken())) {
                                // This branch only sets mBuyResult and clears state; it sends no
                                // success message.
                                mBuyResult = purchases.get(i).getSku();
                                Log.d("NewPurchase", "onConsumeSuccess : " + mBuyResult);

                                ClearPurchaseKey();
                                break;
                            }
                        }
                    }
                }else {
                    // Recovery mode maps each unconsumed token found in history to its SKU and
                    // consumes it. Tokens absent from history are skipped.
                    for (int i = 0; i < unConsumeList.size(); i++) {
                        String token = unConsumeList.get(i).getPurchaseToken();
                        for (int j = 0; j < purchases.size() ; j++) {
                            if (token.equals(purchases.get(j).getPurchaseToken())) {
                                String sku = purchases.get(j).getSku();
                                tokenToSkuMap.put(token,sku);
                                googleBillingUtil.consume(token);
                            }
                        }
                    }
                }
                
                // Both are reset after either mode, so each history response serves one lookup
                // only.
                unConsumeList = null;
                currToken = null;
            }
        });
        
        googleBillingUtil.init(mActivity);

        //开始验证是否一致
        verifyPurchaseUtil = PurchaseVerifier.getInstance();
        verifyPurchaseUtil.setVerifyLimit(10);
        verifyPurchaseUtil.setVerifyListener(new PurchaseVerifier.VerifyListener() {
            @Override
            public void onVerifyFinish(PurchaseInfo unConsumeItem) {
                Log.d("JMX", "onVerifyFinish : " + unConsumeItem.getPurchaseToken());
                String token = unConsumeItem.getPurchaseToken();

                // Three cases pick the SKU. A normal purchase uses currSku. A token missing from
                // the map either reports through currToken or starts a history lookup. A mapped
                // token reports its mapped SKU.
                if (currSku != null) {
                    //走正常消费流程
                    mBuyResult = currSku;
                    Log.d("JMX", "setOnConsumeFinishedListener" + mBuyResult);
                    sendGamePayScuess();
                    // Cleared after reporting, so the next verified token is not matched to this
                    // purchase.
                    ClearPurchaseKey();

                } else if (tokenToSkuMap.size()  == 0 || !tokenToSkuMap.containsKey(token)) {
                    //没走正常充值流程 也没有补单流程
                    if (currToken != null) {
                        // The SKU comes from the map entry for currToken, not for the verified
                        // token.
                        mBuyResult = tokenToSkuMap.get(currToken);
                        Log.d("JMX", "yi lou  currToken setOnConsumeFinishedListener" + mBuyResult);
                        sendGamePayScuess();
                        ClearPurchaseKey();
                    } else {
                        // ClearPurchaseKey nulls currToken, so it must run before currToken is
                        // set. The history callback then finds this token and stores its SKU in
                        // mBuyResult.
                        ClearPurchaseKey();
                        currToken = token;
                        googleBillingUtil.queryInAppPurchaseHistory();
                    }


                } else {
                    //正常补单流程
                    mBuyResult = tokenToSkuMap.get(token);

                    Log.d("JMX", "yi lou setOnConsumeFinishedListener" + mBuyResult);
                    sendGamePayScuess();
                    ClearPurchaseKey();
                }
            }

            @Override
            public void onVerifyError(int responseCode, PurchaseInfo unConsumeItem) {
                // Verify errors are only logged, and the game gets no result.
                Log.d("JMX", "onVerifyError : " + unConsumeItem.getPurchaseToken());
            }
        });
        verifyPurchaseUtil.startVerify(mActivity);
        return true;
    }

    /**
     * Resets every per-purchase field. Because tokenToSkuMap is created only in init, calling this
     * before init throws a NullPointerException.
     */
    public static  void ClearPurchaseKey() {
        unConsumeList = null;
        currSku = null;
        currToken = null;
        tokenToSkuMap.clear();
    }

    public static void googlePay(String sku)
    {
        Log.d("JMX", "googlePay sku = : " + sku);

        // Clearing first drops pending recovery state, so currSku alone decides the SKU that
        // onVerifyFinish reports.
        ClearPurchaseKey();
        currSku = sku;
        googleBillingUtil.purchaseInApp(mActivity, sku);
    }

    /**
     * Unlike googlePay, this neither clears nor sets currSku or the other per-purchase fields.
     */
    public static void googleSubs(String sku) {
        googleBillingUtil.purchaseSubs(mActivity, sku);
    }

    public static void adjuestEvent(String info) {
        Log.d("JMX", "adjuestEvent key = : " + info);

        // info is used as the Adjust event token.
        AdjustEvent adjustEvent = new AdjustEvent(info);
        Adjust.trackEvent(adjustEvent);
    }

    public static void sendPayInfoOk() {
        // Runs on the GL thread, where the JS bridge evaluates scripts. If the game is not loaded
        // yet, the message is dropped rather than queued.
        AppActivity._activity.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                if (AppActivity.isGameLoad) {
                    // SkuDetailsStr is placed inside a JS string literal as it is.
                    Cocos2dxJavascriptJavaBridge.evalString("JPlatformCallTS.getAddtion().sendPayInfo(\"true\",\"" + SkuDetailsStr + "\");");
                }
            }
        });
    }

    public static void sendPayInfoFailed() {
        AppActivity._activity.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                if (AppActivity.isGameLoad) {
                    Cocos2dxJavascriptJavaBridge.evalString("JPlatformCallTS.getAddtion().sendPayInfo(\"false\",\"" + SkuDetailsStr + "\");");
                }
            }
        });
    }

    /**
     * Sends whatever mBuyResult last held, since no failure path in this class sets it.
     */
    public static void sendGamePayFaild() {
        AppActivity._activity.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                if (AppActivity.isGameLoad) {
                    Cocos2dxJavascriptJavaBridge.evalString("JPlatformCallTS.getAddtion().sendPayResult(\"false\",\"" + mBuyResult + "\");");
                }
            }
        });
    }

    /**
     * Every call in this class comes right after onVerifyFinish sets mBuyResult.
     */
    public static void sendGamePayScuess() {
        AppActivity._activity.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                if (AppActivity.isGameLoad) {
                    Cocos2dxJavascriptJavaBridge.evalString("JPlatformCallTS.getAddtion().sendPayResult(\"true\",\"" + mBuyResult + "\");");
                }
            }
        });
    }
}
