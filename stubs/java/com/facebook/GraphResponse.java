// Stand-in for the Facebook SDK's GraphResponse: carries the error, if any, of a Graph request's answer.
package com.facebook;

public final class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    /** Null when the request was answered. */
    public FacebookRequestError getError() {
        return error;
    }
}
