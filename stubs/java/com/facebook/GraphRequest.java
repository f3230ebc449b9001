// Stand-in for the Facebook SDK's GraphRequest: a /me request is answered by GraphServer (the Graph API server's replacement) in a later turn of the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** The object is null when the response carries an error. */
    public void executeAsync() {
        // The reply is worked out on the main thread here, file read included, while the SDK sends
        // the request off the main thread and then calls back on it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                FacebookRequestError error = null;
                try {
                    // setParameters must come first here, since a null Bundle fails at this call,
                    // while the SDK accepts a request with no parameters.
                    object = GraphServer.me(accessToken, parameters.getString("fields"));
                } catch (GraphServer.Failure failure) {
                    error = new FacebookRequestError(failure.getMessage());
                }
                callback.onCompleted(object, new GraphResponse(error));
            }
        });
    }
}
