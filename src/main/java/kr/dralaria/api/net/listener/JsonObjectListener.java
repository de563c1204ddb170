/*
 * Volley listener pair that receives a JSONObject on success or a VolleyError on failure.
 */
package kr.dralaria.api.net.listener;

import com.android.volley.Response;

import org.json.JSONObject;

public interface JsonObjectListener extends Response.Listener<JSONObject>, Response.ErrorListener {
}
