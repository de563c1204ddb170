/*
 * A singleton that turns a URL plus params, headers, JSON or a file into a Volley request and adds
 * it to the queue owned by Requester. initialize must run first: it stores the context in
 * ApiConfig, then creates Requester, whose queue the constructor reads, and then the instance;
 * getInstance throws before that. Each request method builds a listener from the two callbacks and
 * then builds the request. It may replace the retry policy or headers, registers the call with
 * ApiErrorReportHelper under a fresh tag kept on the ApiCallback, and ends in enqueue.
 */
package kr.dralaria.api.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import app.util.ApiErrorReportHelper;
import kr.dralaria.api.ApiConfig;
import kr.dralaria.api.net.listener.GenericResponseListener;
import kr.dralaria.api.net.listener.JsonResponseListener;
import kr.dralaria.api.net.listener.ResponseCallback;

public class ApiClient {
	
	/**
	 * These three values are the DefaultRetryPolicy arguments for every request class in this
	 * package: a 30000 ms timeout, no retries and a backoff multiplier of 1. A request therefore
	 * fails after one attempt.
	 */
	public static final int TIMEOUT_DELAY = 30000;
	public static final int MAX_RETRIES = 0;
	public static final float BACKOFF_MULTIPLIER = 1;

	/**
	 * Supplied at initialize. Within this class only showProgressDialog is called, and only from
	 * enqueue.
	 */
	public interface NetworkDialogController {
		public void showProgressDialog();
		public void closeProgressDialog();
		public void showDialog(String message);
	}
	
	private static ApiClient instance = null;
	
	private Context context;
	private RequestQueue requestQueue;
	private Gson gson;
	
	private NetworkDialogController networkDialogController = null;
	
	/**
	 * Order matters: Requester must exist before the constructor reads its queue. A second call
	 * replaces both singletons and creates a new queue without stopping the old one.
	 */
	public static void initialize(Context context, NetworkDialogController networkDialogController) {
		ApiConfig.setContext(context);
		Requester.initialize(context);
		instance = new ApiClient(context);
		instance.setNetworkDialogController(networkDialogController);
	}
	
	public static ApiClient getInstance() {
		if (instance == null) {
			throw new IllegalStateException("ApiClient is NOT initialized!!");
		}
		return instance;
	}
	
	/**
	 * Although the constructor is public, it still needs Requester to be initialized first;
	 * otherwise getInstance throws NullPointerException.
	 */
	public ApiClient(Context context) {
		this.context = context;
		this.requestQueue = Requester.getInstance().getRequestQueue();
		this.gson = new Gson();
	}
	
	public Gson getGson() {
		return this.gson;
	}
	
	public NetworkDialogController getNetworkDialogController() {
		return this.networkDialogController;
	}
	
	/**
	 * No params are sent, and the DELETE is logged with an empty body string. The tag is set after
	 * the listener is built, but the listener holds the same callback object, so it sees the tag.
	 */
	public void requestDelete(String url, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> responseCallback) {
		GenericResponseListener<JSONObject> listener = new GenericResponseListener<JSONObject>(context, apiCallback, responseCallback);
		ApiRequest<JSONObject> req = new ApiRequest<JSONObject>(Request.Method.DELETE, url, null, listener, listener);
		
		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();
			ApiErrorReportHelper.add(tag, url, "DELETE", "");
			apiCallback.setTag(tag);
		}
		enqueue(req, apiCallback);
	}
	
	public void requestGet(String url, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		requestGet(url, apiCallback, callback, null);
	}
	
	/**
	 * A null retryPolicy keeps the default that the ApiRequest constructor sets.
	 */
	public void requestGet(String url, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> responseCallback, RetryPolicy retryPolicy) {
		GenericResponseListener<JSONObject> listener = new GenericResponseListener<JSONObject>(context, apiCallback, responseCallback);
		ApiRequest<JSONObject> req = new ApiRequest<JSONObject>(url, listener, listener);
		
		if (retryPolicy != null) {
			req.setRetryPolicy(retryPolicy);
		}
		
		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();
			ApiErrorReportHelper.add(tag, url, "GET", "");
			apiCallback.setTag(tag);
		}
		enqueue(req, apiCallback);
	}
	
	public void requestJsonPost(String url, JSONObject jsonObject, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		requestJsonPost(url, null, jsonObject, apiCallback, callback);
	}
	
	public void requestJsonPost(String url, Map<String, String> headers, JSONObject jsonObject, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		requestJsonPost(url, headers, jsonObject, apiCallback, callback, null);
	}
	
	/**
	 * Uses JsonObjectApiRequest and the JSON listener. Headers, if given, replace ApiConfig's
	 * default header map instead of merging with it. jsonObject is read for the report whenever
	 * apiCallback is non-null, so a null body then throws before anything is queued.
	 */
	public void requestJsonPost(String url, Map<String, String> headers, JSONObject jsonObject, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback, RetryPolicy retryPolicy) {
		JsonResponseListener listener = new JsonResponseListener(context, apiCallback, callback);
		JsonObjectApiRequest req = new JsonObjectApiRequest(url, jsonObject, listener, listener);
		
		if (headers != null) {
			req.setHeader(headers);
		}
		
		if (retryPolicy != null) {
			req.setRetryPolicy(retryPolicy);
		}

		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();			
			ApiErrorReportHelper.add(tag, url, "POST", jsonObject.toString());
			apiCallback.setTag(tag);
		}
		enqueue(req, apiCallback);
	}
	
	/**
	 * Same as the JSON POST path, but with PUT and no header or retry overrides.
	 */
	public void requestJsonPut(String url, JSONObject jsonObject, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		JsonResponseListener listener = new JsonResponseListener(context, apiCallback, callback);
		JsonObjectApiRequest req = new JsonObjectApiRequest(url, Request.Method.PUT, jsonObject, listener, listener);
		
		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();
			ApiErrorReportHelper.add(tag, url, "PUT", jsonObject.toString());
			apiCallback.setTag(tag);
		}
		enqueue(req, apiCallback);
	}
	
	public void requestMultipartPost(String url, Map<String, String> params, String fileFieldName, File file, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		requestMultipartPost(url, null, params, fileFieldName, file, apiCallback, callback);
	}

	/**
	 * The multipart body, including the file, is assembled in the MultipartApiRequest constructor.
	 * params must be non-null both there and here; the report records only the text params, not
	 * the file.
	 */
	public void requestMultipartPost(String url, Map<String, String> headers, Map<String, String> params, String fileFieldName, File file, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		GenericResponseListener<JSONObject> listener = new GenericResponseListener<JSONObject>(context, apiCallback, callback);
		ApiRequest<JSONObject> req = new MultipartApiRequest(url, params, fileFieldName, file, listener, listener);
		
		if (headers != null) {
			req.setHeader(headers);
		}
		
		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();
			ApiErrorReportHelper.add(tag, url, "POST", params.toString());
			apiCallback.setTag(tag);
		}
		enqueue(req, apiCallback);
	}
	
	public void requestPost(String url, Map<String, String> params, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		requestPost(url, params, apiCallback, callback, null);
	}
	
	/**
	 * Builds a form POST: ApiRequest returns params from getParams, and Volley form-encodes them
	 * as the body.
	 */
	public void requestPost(String url, Map<String, String> params, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback, RetryPolicy retryPolicy) {
		GenericResponseListener<JSONObject> listener = new GenericResponseListener<JSONObject>(context, apiCallback, callback);
		ApiRequest<JSONObject> req = new ApiRequest<JSONObject>(url, params, listener, listener);
		
		if (retryPolicy != null) {
			req.setRetryPolicy(retryPolicy);
		}
		
		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();
			ApiErrorReportHelper.add(tag, url, "POST", params.toString());
			apiCallback.setTag(tag);
		}
		enqueue(req, apiCallback);
	}
	
	public void requestPut(String url, Map<String, String> params, ApiCallback<?> apiCallback, ResponseCallback<JSONObject> callback) {
		GenericResponseListener<JSONObject> listener = new GenericResponseListener<JSONObject>(context, apiCallback, callback);
		ApiRequest<JSONObject> request = new ApiRequest<JSONObject>(Request.Method.PUT, url, params, listener, listener);
		
		if (apiCallback != null) {
			long tag = ApiErrorReportHelper.createTag();
			ApiErrorReportHelper.add(tag, url, "PUT", params.toString());
			apiCallback.setTag(tag);
		}
		enqueue(request, apiCallback);
	}
	
	/**
	 * The request is queued before the dialog is shown. If no controller was given to initialize
	 * and the callback asks for the dialog, the call throws NullPointerException after the request
	 * has already been queued.
	 */
	private void enqueue(Request<?> req, ApiCallback<?> apiCallback) {
		requestQueue.add(req);
		
		if (apiCallback != null && apiCallback.isUseNetworkDialog()) {
			networkDialogController.showProgressDialog();
		}
	}
	
	public void setNetworkDialogController(NetworkDialogController networkDialogController) {
		this.networkDialogController = networkDialogController;
	}
}
