/*
 * Holds one order record from the unconsumed-orders reply. fromJson sets the order id, product id,
 * purchase time (read from purchaseTimeMillis), token and three state ints; a missing key gives an
 * empty string or 0. The remaining fields, such as the subscription times, package name and
 * skuType, are never set in this class, so they keep Java defaults.
 */
package com.billing;

import java.io.Serializable;

import org.json.JSONObject;

//购买记录
public class PurchaseInfo implements Serializable {
    String packageName;
    String orderId;//订单号
    String productId;//商品id
    long expiryTimeMillis;//订阅过期时间，时间戳
    boolean autoRenewing;//订阅是否自动续费
    long startTimeMillis;//订阅开始时间戳

    int subPaymentState;//订阅付款状态
    int state;//订阅状态

    long purchaseTime;//收据购买时间
    String purchaseToken;//收据

    /**
     * Starts at -1, but fromJson writes 0 when the key is missing, so -1 remains only on instances
     * not built by fromJson.
     */
    int purchaseState=-1;//商品购买状态
    int consumptionState=0;//商品消耗状态

    long resultTime;//当前客户端时间
    long serverTimeMillis;//当前服务器时间，时间戳
    String localTime;//当前本地时间

    int billingResponse;

    //从后台返回的订单读取
    public static PurchaseInfo fromJson(JSONObject item) {
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.orderId=item.optString("orderId");
        purchase.productId=item.optString("productId");
        purchase.purchaseTime=item.optLong("purchaseTimeMillis");
        purchase.purchaseToken=item.optString("purchaseToken");

        purchase.billingResponse=item.optInt("billingResponse",0);
        purchase.purchaseState=item.optInt("purchaseState",0);
        purchase.consumptionState=item.optInt("consumptionState",0);
        return purchase;
    }

    public String getSkuType(){
        return skuType;
    }
    //商品类型
    String skuType;//INAPP 内购（道具），SUBS 订阅。

    public int getBillingResponse() {
        return billingResponse;
    }

    public int getConsumptionState() {
        return consumptionState;
    }

    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }
    public String getProductId() {
        return productId;
    }
    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getServerTimeMillis() {
        return serverTimeMillis;
    }

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public int getState() {
        return state;
    }

    public int getSubPaymentState() {
        return subPaymentState;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    //判断订阅是否有效。
    public boolean isValidSub(){
        // True only while server time is below expiry; with both left at 0 the result is false.
        return serverTimeMillis<expiryTimeMillis;
    }
}
