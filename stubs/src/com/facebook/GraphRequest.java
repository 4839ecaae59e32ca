// Stand-in for com.facebook.GraphRequest (Facebook SDK). Only the "me" request exists: it answers,
// on the main looper, with the profile of the token's user, who is always the stand-in's test user
// (com.facebook.login.LoginManager signs no one else in): id, and the fields asked for in the
// "fields" parameter (name and email; name alone when no fields are given).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private static final String TEST_USER_NAME = "Test Parent";
    private static final String TEST_USER_EMAIL = "test.parent@example.com";

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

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

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(me(), new GraphResponse(null));
            }
        });
    }

    private JSONObject me() {
        String fields = parameters.getString("fields", "name");
        JSONObject me = new JSONObject();
        try {
            me.put("id", accessToken.getUserId());
            for (String field : fields.split(",")) {
                if (field.trim().equals("name")) me.put("name", TEST_USER_NAME);
                if (field.trim().equals("email")) me.put("email", TEST_USER_EMAIL);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        return me;
    }
}
