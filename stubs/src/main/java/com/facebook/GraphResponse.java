// Stand-in for the Facebook SDK's com.facebook.GraphResponse (sign-in service: not rebuilt).
package com.facebook;

import org.json.JSONObject;

/**
 * The answer to a Graph API request. Without a Graph API service every answer is an error with no
 * JSON body.
 */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "GraphResponse{error: " + error + "}";
    }
}
