// Stand-in for the Facebook SDK (facebook-core): GraphRequest, only the "me" request. It answers
// on the main looper with the signed-in account's fields asked for in "fields" (default id,name):
// id, name, first_name, last_name (the typed name split at its first space) and, if the "email"
// permission was asked for at log-in, email.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken == null) {
                callback.onCompleted(null, new GraphResponse(null, new FacebookException("An active access token must be used")));
                return;
            }
            String name = accessToken.name;
            int space = name.indexOf(' ');
            Map<String, String> profile = new HashMap<>();
            profile.put("id", accessToken.userId);
            profile.put("name", name);
            profile.put("first_name", space < 0 ? name : name.substring(0, space));
            if (space >= 0) {
                profile.put("last_name", name.substring(space + 1).trim());
            }
            if (accessToken.permissions.contains("email")) {
                profile.put("email", accessToken.email);
            }
            Map<String, String> fields = new LinkedHashMap<>();
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                String value = profile.get(field.trim());
                if (value != null) {
                    fields.put(field.trim(), value);
                }
            }
            JSONObject object = new JSONObject(fields);
            callback.onCompleted(object, new GraphResponse(object, null));
        });
    }
}
