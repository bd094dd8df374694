/*
 * Holds a response's HTTP status and its full body bytes, which may be empty.
 */
package com.sdk.pay.billing.http;

public class HttpResponse {
    public final int status;
    public final byte[] body;

    public HttpResponse(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }
}
