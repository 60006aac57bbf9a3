// Stand-in for the Facebook SDK's GraphRequest: the Facebook Graph API is not reachable here. Only
// the "me" request is served, from the account LoginManager.setTestAccount set: when the token's
// user id is that account's id, the answer is {"id","name","email"} limited to the requested
// "fields" parameter (comma-separated; id and name when absent; email left out when the account
// has none); otherwise an {"error":...} answer with a null JSONObject. executeAsync answers later
// on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GraphRequest {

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

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = executeAndWait();
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    /** Answers the request on the calling thread. */
    public GraphResponse executeAndWait() {
        JSONObject account = LoginManager.getInstance().getTestAccount();
        try {
            if (accessToken == null) {
                return error("An active access token must be used to query information about the current user.");
            }
            if (account == null || !accessToken.getUserId().equals(account.optString("id"))) {
                return error("Error validating access token: the user is not signed in.");
            }
            String fields = parameters.getString("fields");
            Set<String> wanted = new HashSet<>(Arrays.asList(
                    (fields == null ? "id,name" : fields).split(",")));
            JSONObject me = new JSONObject();
            for (String key : new String[] {"id", "name", "email"}) {
                if (wanted.contains(key) && account.has(key)) {
                    me.put(key, account.getString(key));
                }
            }
            return new GraphResponse(this, me.toString(), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private GraphResponse error(String message) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("message", message);
        body.put("type", "OAuthException");
        body.put("code", 190);
        JSONObject raw = new JSONObject();
        raw.put("error", body);
        return new GraphResponse(this, raw.toString(), new FacebookException(message));
    }
}
