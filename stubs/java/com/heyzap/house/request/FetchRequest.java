// Stand-in for the Heyzap ad SDK (ads never fill): an ad fetch request and its response listener.
package com.heyzap.house.request;

import com.heyzap.house.model.AdModel;

import java.util.List;

public class FetchRequest {
    private final String tag;

    public FetchRequest(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public interface OnFetchResponse {
        void onModelsReceived(List<AdModel> models);

        void onFetchResponse(List<AdModel> models, FetchRequest request, Throwable error);
    }
}
