/*
 * Response handler for HTTP requests whose reply is not used; status, headers, body and any error
 * are dropped.
 */
package com.heyzap.sdk.ads;

import com.heyzap.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Both results are ignored, so the request succeeds or fails with no effect here.
 */
class NoOpResponseHandler extends AsyncHttpResponseHandler {
    final t a;

    /**
     * Stores the owner only; construction has no other effect.
     */
    NoOpResponseHandler(t owner) { this.a = owner; }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // intentionally blank
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // intentionally blank
    }
}
