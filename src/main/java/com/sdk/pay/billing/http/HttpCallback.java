/*
 * Receives an exchange's outcome: the response, or the request with its I/O error.
 */
package com.sdk.pay.billing.http;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpRequest request, IOException e);

    void onResponse(HttpResponse response);
}
