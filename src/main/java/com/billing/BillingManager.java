/*
 * Wraps the Google Play BillingClient in one shared instance that connects to the billing service,
 * queries product details and owned purchases, launches purchase flows, consumes purchases, and
 * asks a remote service for unconsumed orders. init must run first, since the Google Play calls do
 * nothing or report an error while billingClient is null. When the client is not ready,
 * ensureConnected starts a connection and the current request is dropped, but a successful setup
 * reruns the detail and purchase queries itself. Results reach the app only through the callback
 * fields set by the chained setters. skuDetailsCache is filled by SkuDetailsHandler and read by
 * getSkuDetails.
 */
package com.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.billing.config.VerifyConfig;
import com.sdk.pay.billing.crypto.SignCrypto;
import com.sdk.pay.billing.http.HttpCallback;
import com.sdk.pay.billing.http.HttpClient;
import com.sdk.pay.billing.http.HttpRequest;
import com.sdk.pay.billing.http.HttpResponse;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {
    private final String tag="SDK_Sample_Billing";
    /**
     * Created eagerly; getInstance and every setter return it, so calls can be chained.
     */
    private static final BillingManager INSTANCE = new BillingManager();

    /**
     * Gates log(), so warnings and traces appear only after setDebug(true).
     */
    boolean debug=false;
    private BillingClient billingClient;
    /**
     * Kept so later init calls can set a new PurchasesUpdateHandler on the same builder.
     */
    private BillingClient.Builder clientBuilder;
    private Context appContext;

    /**
     * Null until setInAppSkus or setSubSkus is called; these lists feed querySkuDetails and
     * getSkuType.
     */
    private List<String> inAppSkus=null;
    private List<String> subSkus=null;
    /**
     * The first entry for an id wins, because later responses never replace an existing key, so
     * cached prices stay as first returned.
     */
    HashMap<String, SkuDetails> skuDetailsCache=new HashMap<>();//sku详情本地缓存，只进行google返回的商品加入缓存，key-值是商品Id。

    /**
     * All callbacks are optional; each delivery point checks for null and skips the call.
     */
    private PurchaseCallback purchaseCallback;//购买回调接口
    private SetupCallback setupCallback;//初始化回调接口
    private PurchaseHistoryCallback purchaseHistoryCallback;//购买历史回调接口
    private QueryCallback queryCallback;//查询回调接口
    private UnConsumeCallback unConsumeCallback;//漏单处理接口
    private ConsumeCallback consumeCallback;//消耗商品回调接口

    /**
     * Private so that INSTANCE is the only object.
     */
    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reports onPurchaseError at once when there is no client or the client is not ready. In the
     * not-ready case ensureConnected has only begun connecting, so a retry after onSetupSuccess
     * can succeed. Otherwise the outcome arrives later in PurchasesUpdateHandler.
     */
    private void launchPurchase(final Activity activity, final String sku, final String type) {
        if (billingClient == null) {
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseError();
            }
            return;
        }
        if(ensureConnected()){
            try{
                JSONObject object=new JSONObject();
                object.put("productId",sku);
                object.put("type",type);
                // The SkuDetails is built from a JSON holding only productId and type, not taken
                // from skuDetailsCache.
                SkuDetails sku_details=new SkuDetails(object.toString());
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSkuDetails(sku_details)
                        .build();
                billingClient.launchBillingFlow(activity, params);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else{
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseError();
            }
        }
        return;
    }



    /**
     * Runs the task on the calling thread only when already connected; otherwise the task is
     * dropped, not queued.
     */
    private void runIfReady(final Runnable runnable) {
        if(ensureConnected()) {
            runnable.run();
        }
    }

    //谷歌服务是否可用
    public static boolean isGooglePlayAvailable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // True only for ConnectionResult.SUCCESS; a missing, disabled or outdated service gives
        // false.
        return availability != null && availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }


    //查询商品价格等
    private void querySkuDetails(final String skuType) {
        // The request runs only when already connected; if not, the setup listener in
        // ensureConnected reruns both detail queries after connecting.
        runIfReady(new Runnable() {
            @Override
            public void run() {
                try {
                    if (billingClient == null) {
                        if (queryCallback != null) {
                            queryCallback.onQueryError();
                        }
                        return;
                    }
                    SkuDetailsParams.Builder querySkuDetailsParams = SkuDetailsParams.newBuilder();
                    // An skuType other than INAPP or SUBS leaves the builder without a list or
                    // type. Any exception thrown while building or sending the request is reported
                    // as onQueryError.
                    if(skuType.equals(BillingClient.SkuType.INAPP)){
                        querySkuDetailsParams.setSkusList(inAppSkus).setType(BillingClient.SkuType.INAPP);
                    }else if(skuType.equals(BillingClient.SkuType.SUBS)){
                        querySkuDetailsParams.setSkusList(subSkus).setType(BillingClient.SkuType.SUBS);
                    }

                    // The handler captures queryCallback now, so a callback set later will not
                    // receive this response.
                    billingClient.querySkuDetailsAsync(querySkuDetailsParams.build(),
                            new SkuDetailsHandler(queryCallback,skuType));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (queryCallback != null) {
                        queryCallback.onQueryError();
                    }
                }
            }
        });
    }

    //查询已购道具
    private List<Purchase> queryPurchases(final String skuType) {
        // Synchronous. It returns Play's purchase list only when the client is ready and the
        // response is OK. It returns null with no client, when not ready (after starting a
        // connection), or on error, and callers cannot tell these cases apart.
        log("[queryPurchases] "+skuType);
        if (billingClient == null) {
            return null;
        }
        if(!billingClient.isReady()){
            ensureConnected();
        }else{
            Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
            if (result != null && result.getResponseCode() == BillingClient.BillingResponse.OK) {
                List<Purchase> PurchaseList = result.getPurchasesList();
                // Consumption runs only for in-app items and only when autoConsume is on. Each
                // token goes to consumeAsync, so the list is returned while those consumes are
                // still pending.
                if(PurchaseList!=null&&skuType.equals(BillingClient.SkuType.INAPP)&&autoConsume){
                    log("[queryPurchases] size= "+PurchaseList.size());
                    for (Purchase item : PurchaseList) {
                        log(item.toString());
                        //消耗道具
                        consume(item.getPurchaseToken());
                    }
                }else{
                    log("[queryPurchases] size is "+(PurchaseList!=null?PurchaseList.size():null));
                }
                return PurchaseList;
            }
        }

        return null;
    }

    //查询购买历史记录
    private void queryPurchaseHistory(final String skuType) {
        // When not ready it only starts a connection and never calls purchaseHistoryCallback.
        // Setup does not rerun the history query, so the caller must ask again.
        log("[queryPurchaseHistoryAsync] "+skuType);
        if (billingClient == null) {
            return;
        }
        if(!billingClient.isReady()){
            ensureConnected();
        }else {
            billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                @Override
                public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                    if (purchasesList != null && !purchasesList.isEmpty()) {
                        for (Purchase purchase : purchasesList) {
                            log("[queryPurchaseHistoryAsync] "
                                    + "OrderId: " + purchase.getOrderId()
                                    + "\nPackageName:" + purchase.getPackageName()
                                    + "\nPurchaseTime:" + purchase.getPurchaseTime()
                                    + "\nPurchaseToken:" + purchase.getPurchaseToken()
                                    + "\nSku:" + purchase.getSku());
                        }
                    }
                    // Called for every response, including errors and empty or null lists.
                    if (purchaseHistoryCallback != null) {
                        purchaseHistoryCallback.onPurchaseHistoryResponse(skuType,responseCode, purchasesList);
                    }
                }
            });
        }
    }

    //日志
    private void log(String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    //////////////////////////////////////////////////////以下接口供接口调用/////////////////////////////////////////////////////////

    //初始化使用接口
    public BillingManager init(Context context) {
        // Creation is double-checked under INSTANCE's monitor. The first caller that finds Play
        // services available builds the client with a PurchasesUpdateHandler. If the services are
        // unavailable, billingClient stays null, so a later init checks again.
        log("SDK Version: 1.3.7");
        if (billingClient== null) {
            synchronized (INSTANCE) {
                if (billingClient== null) {
                    appContext=context.getApplicationContext();
                    //如果谷歌服务可用，创建相关引用
                    if (isGooglePlayAvailable(context.getApplicationContext())) {
                        clientBuilder = BillingClient.newBuilder(context.getApplicationContext());
                        billingClient = clientBuilder.setListener(INSTANCE.new PurchasesUpdateHandler()).build();
                    } else {
                        if (debug) {
                            log("警告:GooglePlay服务处于不可用状态，请检查");
                        }
                        // This reaches the app only if setSetupCallback was called before init.
                        if (setupCallback != null) {
                            setupCallback.onSetupError();
                        }
                    }
                }else {
                    clientBuilder.setListener(INSTANCE.new PurchasesUpdateHandler());
                }
            }
        } else {
            clientBuilder.setListener(INSTANCE.new PurchasesUpdateHandler());
        }
        //查询商品，购买记录。
        synchronized (INSTANCE) {
            // If already connected the three queries run here; otherwise ensureConnected starts
            // connecting and onBillingSetupFinished runs the same queries, so they run in both
            // cases.
            if(INSTANCE.ensureConnected()) {
                INSTANCE.queryInAppSkuDetails();
                INSTANCE.querySubsSkuDetails();
                INSTANCE.queryInAppPurchases();
            }
        }
        return INSTANCE;
    }

    //设置购买回调接口
    public BillingManager setPurchaseCallback(PurchaseCallback cb) {
        // Read when Play delivers a result, so replacing it redirects the outcome of purchases
        // already in flight.
        purchaseCallback = cb;
        return INSTANCE;
    }
    //设置初始化回调接口
    public BillingManager setSetupCallback(SetupCallback cb) {
        this.setupCallback = cb;
        return INSTANCE;
    }
    //设置查询回调接口
    public BillingManager setQueryCallback(QueryCallback cb) {
        // Only requests made after this call see the new callback, because each SkuDetailsHandler
        // copies it when created.
        this.queryCallback = cb;
        return INSTANCE;
    }
    //设置购买记录回调接口
    public BillingManager setPurchaseHistoryCallback(PurchaseHistoryCallback cb) {
        this.purchaseHistoryCallback = cb;
        return INSTANCE;
    }
    // 设置漏单回调接口
    public BillingManager setUnConsumeCallback(UnConsumeCallback cb) {
        this.unConsumeCallback = cb;
        return INSTANCE;
    }
    // 设置消耗商品回调接口
    public BillingManager setConsumeCallback(ConsumeCallback cb) {
        this.consumeCallback = cb;
        return INSTANCE;
    }


    //是否打印日志
    public BillingManager setDebug(boolean open) {
        this.debug = open;
        return INSTANCE;
    }
    //设置内购商品
    public BillingManager setInAppSkus(String[] arr) {
        // Arrays.asList wraps the array, so the list is fixed-size, and a null array throws
        // NullPointerException. Set it before init so the first detail query has ids.
        inAppSkus=Arrays.asList(arr);
        return INSTANCE;
    }

    public void purchaseInApp(Activity activity, String sku) {
        launchPurchase(activity, sku, BillingClient.SkuType.INAPP);
    }

    /**
     * Sends the token without checking readiness. ConsumeResponseHandler reports the result, and
     * nothing is reported when there is no client.
     */
    public void consume(final String purchaseToken) {
        if (billingClient == null) {
            return;
        }
        billingClient.consumeAsync(purchaseToken, new ConsumeResponseHandler());
    }
    //当进入app，会查询goggle Play是否有已购的，是否自动消耗掉这些商品。
    private boolean autoConsume=false;
    public BillingManager setAutoConsume(boolean auto){
        this.autoConsume = auto;
        return INSTANCE;
    }
    //设置订阅商品
    public BillingManager setSubSkus(String[] arr) {
        subSkus=Arrays.asList(arr);
        return INSTANCE;
    }

    public String getSkuType(String sku){
        // The in-app list is checked first, so an id in both lists counts as INAPP. An id in
        // neither list, or lists never set, gives null, and PurchasesUpdateHandler then skips auto
        // consume for it.
        if(inAppSkus!=null&&inAppSkus.contains(sku)){
            return BillingClient.SkuType.INAPP;
        }else if(subSkus!=null&&subSkus.contains(sku)){
            return BillingClient.SkuType.SUBS;
        }else{
            return null;
        }
    }

    public void purchaseSubs(Activity activity, String sku) {
        launchPurchase(activity, sku, BillingClient.SkuType.SUBS);
    }

    SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    //漏单处理
    public void queryUnConsumeOrders(Context context){
        try{
            JSONObject object=new JSONObject();
            object.put("packageName",context.getPackageName());
            object.put("platform", VerifyConfig.platform);
            object.put("gaid", VerifyConfig.gaid);
            object.put("appVersion", VerifyConfig.appVersion);
            object.put("sdkVersion","1.3.7");
            String json=object.toString();
            log("queryUnConsumeOrders request: " +json);
            String deviceSign= SignCrypto.encrypt(json);
            JSONObject deviceObject=new JSONObject();
            deviceObject.put("sign",deviceSign);

            String deviceUrl= SignCrypto.decrypt(VerifyConfig.encodedSubApiPath);
            HttpClient.send(deviceUrl, deviceObject.toString(), new HttpCallback(){
                @Override
                public void onFailure(HttpRequest request, IOException e) {
                    log("[onFailure]: " + e.getMessage());
                    if (unConsumeCallback != null) {
                        unConsumeCallback.onQueryUnConsumeFail(204,e.getMessage());
                    }
                }

                @Override
                public void onResponse(HttpResponse response) {
                    try {
                        String resp = new String(response.body, "utf-8");
                        resp = SignCrypto.decrypt(resp);
                        JSONObject object = new JSONObject(resp);
                        int code = object.optInt("code");

                        if (code == 200) {
                            JSONArray dataArray=object.optJSONArray("data");
                            if(dataArray!=null&&dataArray.length()>0){
                                List<PurchaseInfo> purchaseList = new ArrayList<PurchaseInfo>(dataArray.length());
                                for(int index=0;index<dataArray.length();index++){
                                    // A non-object element makes getJSONObject throw, and the
                                    // whole reply then fails with code 203.
                                    JSONObject item=dataArray.getJSONObject(index);
                                    if(item!=null){
                                        purchaseList.add(PurchaseInfo.fromJson(item));
                                    }
                                }
                                if(unConsumeCallback!=null){
                                    unConsumeCallback.onQueryUnConsumeSuccess(code,purchaseList);
                                }
                            }else{
                                if(unConsumeCallback!=null){
                                    unConsumeCallback.onQueryUnConsumeSuccess(code,null);
                                }
                            }
                        }else{
                            if(unConsumeCallback!=null){
                                unConsumeCallback.onQueryUnConsumeFail(code,object.optString("msg"));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if(unConsumeCallback!=null){
                            unConsumeCallback.onQueryUnConsumeFail(203,"response data error");
                        }
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            if(unConsumeCallback!=null){
                unConsumeCallback.onQueryUnConsumeFail(205,"request failed");
            }
        }
    }

    //////////////////////////////////////////////////////Google Play/////////////////////////////////////////////////////////
    //连接Google play服务。初始化SDK时自动连接
    public boolean ensureConnected() {
        // Returns true only if already ready. Otherwise it starts an asynchronous connection and
        // returns false at once, and each such call registers a fresh listener with
        // startConnection.
        if (billingClient == null) {
            log("初始化失败:mBillingClient==null");
            return false;
        }
        if(!billingClient.isReady()){
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int response) {
                    if (response == BillingClient.BillingResponse.OK) {
                        // The client is ready by now, so these queries pass runIfReady without
                        // another connection attempt; onSetupSuccess follows them.
                        INSTANCE.queryInAppSkuDetails();
                        INSTANCE.querySubsSkuDetails();
                        INSTANCE.queryInAppPurchases();
                        if (setupCallback != null) {
                            setupCallback.onSetupSuccess();
                        }
                    } else {
                        log("初始化失败:onSetupFail:code="+response);
                        if (setupCallback != null) {
                            setupCallback.onSetupFail(response);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is reported as onSetupError without reconnecting here; the next
                    // ensureConnected call starts a new connection.
                    if (setupCallback != null) {
                        setupCallback.onSetupError();
                    }
                    log("初始化失败:onBillingServiceDisconnected");
                }
            });
            return false;
        }
        return true;
    }

    public SkuDetails getSkuDetails(String sku){
        // Returns only details cached from a completed Play response, so ids that were never
        // returned, or asked for before the first query finishes, give null.
        if(skuDetailsCache==null){
            return null;
        }
        try{
            return skuDetailsCache.get(sku);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }


    }
    public void queryInAppSkuDetails() {
        querySkuDetails(BillingClient.SkuType.INAPP);
    }
    public void querySubsSkuDetails() {
        querySkuDetails(BillingClient.SkuType.SUBS);
    }
    /**
     * Returns synchronously; see queryPurchases for when this is null.
     */
    public List<Purchase> queryInAppPurchases() {
        return queryPurchases(BillingClient.SkuType.INAPP);
    }
    public void queryInAppPurchaseHistory() {
        queryPurchaseHistory(BillingClient.SkuType.INAPP);
    }

    //////////////////////////////////////////////////////Interface/////////////////////////////////////////////////////////
    public boolean isAutoConsume() {
        return autoConsume;
    }

    /**
     * onPurchaseSuccess fires only for OK with a non-null list. Any other response code, such as a
     * user cancel, goes to onPurchaseFail. onPurchaseError comes from launchPurchase when no flow
     * could start.
     */
    public interface PurchaseCallback {
        void onPurchaseSuccess(int code, List<Purchase> purchases);

        void onPurchaseFail(int code, List<Purchase> purchases);

        void onPurchaseError();
    }
    /**
     * onSetupFail carries Play's response code. onSetupError means Play services were unavailable
     * at init or the service disconnected.
     */
    public interface SetupCallback {
        void onSetupSuccess();

        void onSetupFail(int code);

        void onSetupError();
    }
    /**
     * onQueryFail may receive a null list. onQueryError means there was no client or the request
     * threw.
     */
    public interface QueryCallback {
        void onQuerySuccess(String skuType,List<SkuDetails> details);

        void onQueryFail(int responseCode, String skuType,List<SkuDetails> details);

        void onQueryError();
    }

    /**
     * Receives every history response, errors included, with the sku type that was queried.
     */
    public interface PurchaseHistoryCallback {
        void onPurchaseHistoryResponse(String skuType,int responseCode, List<Purchase> purchasesList);
    }

    /**
     * The success list is null when the server returned no orders.
     */
    public interface UnConsumeCallback {
        //漏单处理接口
        void onQueryUnConsumeSuccess(int code, List<PurchaseInfo> purchases);

        void onQueryUnConsumeFail(int code, String msg);
    }
    /**
     * Both methods receive the token Play reports for the consume request.
     */
    public interface ConsumeCallback {
        //消耗商品回调接口
        void onConsumeSuccess(String purchaseToken);

        void onConsumeFail(int responseCode, String purchaseToken);
    }


    //////////////////////////////////////////////////////Listener/////////////////////////////////////////////////////////

    //购买操作回调
    private class PurchasesUpdateHandler
            implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
            // With no purchase callback the whole result is dropped, including the auto consume
            // step, so those purchases stay unconsumed.
            if (purchaseCallback == null) {
                if (debug) {
                    log("警告:接收到购买回调，但购买商品接口为Null，请设置购买接口。eg:setOnPurchaseFinishedListener()");
                }
                return;
            }
            if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
                if(autoConsume){
                    // Consumes are started before the success callback and finish asynchronously.
                    // Subscriptions and ids missing from both lists are never consumed.
                    for (Purchase purchase : purchases) {
                        //自动消耗商品
                        String sku=purchase.getSku();
                        if(sku!=null){
                            String type=getSkuType(sku);
                            if(type!=null&&type.equals(BillingClient.SkuType.INAPP)) {
                                consume(purchase.getPurchaseToken());
                            }
                        }

                    }
                }

                purchaseCallback.onPurchaseSuccess(responseCode, purchases);
            } else {
                purchaseCallback.onPurchaseFail(responseCode, purchases);
            }
        }
    }

    //商品查询回调
    private class SkuDetailsHandler
            implements SkuDetailsResponseListener {
        private String skuType;
        /**
         * Fixed at request time rather than read from the manager's field later.
         */
        private QueryCallback callback;
        public SkuDetailsHandler(QueryCallback cb, String type) {
            this.callback = cb;
            this.skuType=type;
        }

        @Override
        public void onSkuDetailsResponse(int responseCode,
                                         List<SkuDetails> skuDetailsList) {
            //判断是否是谷歌返回的商品，保存
            try{
                // The cache is filled before the null-callback check, so details are stored even
                // with no QueryCallback; a failing response that carries a list fills it too.
                if(skuDetailsCache==null){
                    skuDetailsCache=new HashMap<>();
                }
                if(skuDetailsList!=null){
                    for(SkuDetails item:skuDetailsList){
                        if(!skuDetailsCache.containsKey(item.getSku())){
                            skuDetailsCache.put(item.getSku(),item);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if (callback == null) {
                if (debug) {
                    log("警告:接收到查询商品回调，但查询商品接口为Null，请设置购买接口。eg:setOnQueryFinishedListener()");
                }
                return;
            }
            // OK with a null list counts as failure.
            if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                callback.onQuerySuccess(skuType,skuDetailsList);
            } else {
                callback.onQueryFail(responseCode, skuType,skuDetailsList);
            }
        }
    }

    //消耗商品回调
    private class ConsumeResponseHandler
            implements ConsumeResponseListener {
        @Override
        public void onConsumeResponse(int responseCode, String purchaseToken) {
            // With no consume callback the result is discarded; only a debug warning is logged.
            if (consumeCallback == null) {
                if (debug) {
                    log("警告:接收到消耗商品回调，但消耗商品接口为Null，请设置消耗商品回调接口。eg:setOnConsumeFinishedListener()");
                }
                return;
            }

            if (responseCode == BillingClient.BillingResponse.OK) {
                consumeCallback.onConsumeSuccess(purchaseToken);
            } else {
                consumeCallback.onConsumeFail(responseCode, purchaseToken);
            }
        }
    }






}
