/*
 * A Volley request whose successful result is a JSONObject cast to T and handed to a
 * GenericResponseListener; failures go to the separate error listener. The method defaults to GET
 * without params or POST with them. Headers fall back to ApiConfig's defaults, and each instance
 * starts with ApiClient's one-attempt retry policy.
 */
package kr.dralaria.api.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.listener.GenericResponseListener;
import kr.dralaria.core.misc.JsonUtils;

public class ApiRequest<T> extends Request<T> {
	private Map<String, String> headers = null;
	protected GenericResponseListener<T> listener;

	protected Map<String, String> params = null;

	public ApiRequest(String url, GenericResponseListener<T> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, null, listener, errorListener);
	}
	
	public ApiRequest(String url, Map<String, String> params, GenericResponseListener<T> listener, Response.ErrorListener errorListener) {
		this(Method.POST, url, params, listener, errorListener);
	}
	
	public ApiRequest(int method, String url, Map<String, String> params, GenericResponseListener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		
		this.params = params;
		this.listener = listener;
		setRetryPolicy(new DefaultRetryPolicy(ApiClient.TIMEOUT_DELAY, ApiClient.MAX_RETRIES, ApiClient.BACKOFF_MULTIPLIER));
	}
	
	/**
	 * Calls the stored listener directly, because the super constructor was given only the error
	 * listener.
	 */
	protected void deliverResponse(T response) {
		listener.onResponse(response);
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
	 * Volley form-encodes this map as the body for POST and PUT; a null map means no body.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		String json = "";
		try {
			// The body is decoded as UTF-8 only to test whether it is JSON. A JSON body is then
			// decoded again with the charset from the response headers.
			String body = new String(response.data, "utf-8");
			if (JsonUtils.isValidJSON(body)) {
				json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			} else {
				// wrap a non-JSON body in a success envelope
				Gson gson = ApiClient.getInstance().getGson();
				// A non-JSON body such as plain text hi becomes
				// {"header":{"status":"success"},"body":"hi"}, so the listener still receives an
				// object with header and body keys. Gson builds the header map as JSON text, which
				// is then parsed into a JSONObject.
				Type mapType = new TypeToken<Map<String, String>>(){}.getType();

				Map<String, String> header = new HashMap<String, String>();
				header.put("status", "success");
				String headerJsonStr = gson.toJson(header, mapType);
				
				JSONObject json2 = new JSONObject();
				json2.put("header", new JSONObject(headerJsonStr));
				json2.put("body", body);
				json = json2.toString();
			}
			JSONObject jsonObject = new JSONObject(json);
			// This cast is unchecked, so T must be JSONObject, which is how ApiClient and
			// MultipartApiRequest use this class.
			return (Response<T>) Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return (Response<T>) Response.error(new ParseError(e));
		} catch (JSONException e) {
			e.printStackTrace();
			return (Response<T>) Response.error(new ParseError(e));
		}
	}
	
	public void setHeader(Map<String, String> headers) {
		this.headers = headers;
	}
}
