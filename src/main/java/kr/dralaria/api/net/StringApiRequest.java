/*
 * A POST that sends a raw string as a UTF-8 body and delivers the reply as a String. It uses
 * ApiConfig's default headers and ApiClient's one-attempt retry policy.
 */
package kr.dralaria.api.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.listener.StringResponseListener;

public class StringApiRequest extends StringRequest {

	/** Charset for request. */
	private static final String ENCODING = "utf-8";

	protected String body;
	protected StringResponseListener listener;

	public StringApiRequest(String url, String json, StringResponseListener listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);

		this.body = json;
		this.listener = listener;
		setRetryPolicy(new DefaultRetryPolicy(ApiClient.TIMEOUT_DELAY, ApiClient.MAX_RETRIES, ApiClient.BACKOFF_MULTIPLIER));
	}
	
	@Override
	protected void deliverResponse(String response) {
		super.deliverResponse(response);
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return ApiConfig.getDefaultHeader();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return super.getParams();
	}
	
	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			return body == null ? null : body.getBytes(ENCODING);
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, ENCODING);
			return null;
		}
	}
}
