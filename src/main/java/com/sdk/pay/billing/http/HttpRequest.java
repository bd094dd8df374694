/*
 * Holds the URL and body of one POST, returned to onFailure.
 */
package com.sdk.pay.billing.http;

public class HttpRequest {
    public final String url;
    public final String body;

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
