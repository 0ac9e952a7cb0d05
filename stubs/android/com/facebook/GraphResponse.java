// Stand-in for the Facebook SDK (facebook-core): GraphResponse.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookException error;

    GraphResponse(JSONObject jsonObject, FacebookException error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** A FacebookRequestError in the SDK; the app only checks it for null. */
    public FacebookException getError() {
        return error;
    }
}
