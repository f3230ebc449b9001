// Stand-in for the Heyzap ad SDK: the handler of an HTTP response (no request is ever sent).
package com.heyzap.http;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
