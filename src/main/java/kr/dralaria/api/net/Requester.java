/*
 * Holds the single Volley RequestQueue, created from the context in initialize. ApiClient reads
 * this queue in its constructor, and getInstance throws NullPointerException before initialize has
 * run.
 */
package kr.dralaria.api.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Requester {
	private static Requester instance;
	private Context context;
	private RequestQueue requestQueue;

	static void initialize(Context context) {
		instance = new Requester(context);
	}
	
	static void release() {
		instance.destroy();
		instance = null;
	}
	
	public static Requester getInstance() {
		if (instance == null) {
			throw new NullPointerException("Requester를 초기화 하세요!");
		}
		return instance;
	}
	
	public Requester(Context context) {
		this.context = context;
		this.requestQueue = Volley.newRequestQueue(context);
	}
	
	public void destroy() {
		// cancelAll cancels queued requests whose Volley tag equals this context. The queue is
		// then stopped and dropped, so getRequestQueue returns null afterwards.
		requestQueue.cancelAll(context);
		requestQueue.stop();
		requestQueue = null;
	}
	
	public RequestQueue getRequestQueue() {
		return this.requestQueue;
	}
}
