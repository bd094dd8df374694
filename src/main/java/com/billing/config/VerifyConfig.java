package com.billing.config;

/**
 * What the billing requests tell the backend about the device, and where they go. The addresses are
 * kept encoded with SignCrypto; they are settings, pointed at the billing backend.
 */
public class VerifyConfig {
    public static String platform;
    public static String gaid;
    public static String appVersion;
    //未消耗订单查询地址
    public static String encodedSubApiPath;
    //订单验证地址
    public static String encodedVerifyApiPath;
}
