/*
 * Runs a Facebook login for an activity and delivers the user's profile as JSON to a listener.
 * SignIn starts the login with profile and email permissions and registers a callback on a fresh
 * CallbackManager. On success a Graph "me" request fetches id, name, email and a large picture,
 * and the parsed reply goes to OnJsonListener.onSuccess. Cancel only shows a toast, while an error
 * notifies the listener and then shows a toast.
 */
package com.galvonor.truemarkets.ui.registration.facebok;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookHelper {

    private Activity activity;
    /**
     * Public so the hosting activity can forward its onActivityResult data here, since the SDK
     * reaches the registered callback only through that call.
     */
    public CallbackManager callbackManager;
    public OnJsonListener onJsonListener;
    private AccessToken accesstoken;
    private JSONObject jsonObject;

    public FaceBookHelper(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
    }

    public void SignIn(OnJsonListener onJsonListener) {

        this.onJsonListener = onJsonListener;

        // Replaces the manager made in the constructor, so the activity must forward results to
        // the field as it stands after SignIn, not to a reference taken earlier.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().logInWithReadPermissions(activity,
                Arrays.asList("public_profile", "email"));

        if (accesstoken != null) {
            accesstoken = AccessToken.getCurrentAccessToken();
        }

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> {
                            // The raw body is parsed into a new JSONObject. A parse failure is
                            // only printed, and the listener then gets neither onSuccess nor
                            // onError.
                            String result = response.getRawResponse();
                            try {
                                jsonObject = new JSONObject(result);
                                onJsonListener.onSuccess(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "Canceled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {

                onJsonListener.onError();
                Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public interface OnJsonListener {
        void onSuccess(JSONObject jsonObject);

        void onError();
    }
}
