// Stand-in for the Facebook SDK's GraphResponse: the Facebook Graph API is not reachable here.
// The raw JSON text of an answer from GraphRequest, and that text parsed (null on an error
// answer, whose text is {"error":{...}}).
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphResponse {

    private final GraphRequest request;
    private final String rawResponse;
    private final FacebookException error;

    GraphResponse(GraphRequest request, String rawResponse, FacebookException error) {
        this.request = request;
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public GraphRequest getRequest() {
        return request;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    /** The answer as JSON, or null when it is an error answer. */
    public JSONObject getJSONObject() {
        if (error != null) {
            return null;
        }
        try {
            return new JSONObject(rawResponse);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The error, or null when the request succeeded. */
    public FacebookException getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: " + rawResponse + "}";
    }
}
