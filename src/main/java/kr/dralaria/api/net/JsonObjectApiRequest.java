/*
 * The JSON-body request used by ApiClient's JSON POST and PUT calls. Volley's JsonObjectRequest
 * serializes the JSONObject and parses the reply. This class adds the shared retry policy and
 * ApiConfig's default headers, unless setHeader replaced them, and delivers through a
 * JsonResponseListener.
 */
package kr.dralaria.api.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.listener.JsonResponseListener;

public class JsonObjectApiRequest extends JsonObjectRequest {
	private Map<String, String> headers = null;
	protected JsonResponseListener listener;

	public JsonObjectApiRequest(String url, JSONObject jsonRequest, JsonResponseListener listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, jsonRequest, listener, errorListener);

		this.listener = listener;
		setRetryPolicy(new DefaultRetryPolicy(ApiClient.TIMEOUT_DELAY, ApiClient.MAX_RETRIES, ApiClient.BACKOFF_MULTIPLIER));
	}
	
	/**
	 * Calls the stored listener, which is the same object that was also passed up to the
	 * superclass.
	 */
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
	
	public JsonObjectApiRequest(String url, int method, JSONObject jsonRequest, JsonResponseListener listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);

		this.listener = listener;
		setRetryPolicy(new DefaultRetryPolicy(ApiClient.TIMEOUT_DELAY, ApiClient.MAX_RETRIES, ApiClient.BACKOFF_MULTIPLIER));
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (headers == null) {
			return ApiConfig.getDefaultHeader();
		} else {
			return headers;
		}
	}
	
	/**
	 * JsonObjectRequest sends the JSON itself as the body, so form params play no part here.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return super.getParams();
	}
	
	public void setHeader(Map<String, String> headers) {
		this.headers = headers;
	}
}
