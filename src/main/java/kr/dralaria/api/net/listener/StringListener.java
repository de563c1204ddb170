/*
 * Volley listener pair that receives a String on success or a VolleyError on failure.
 */
package kr.dralaria.api.net.listener;

import com.android.volley.Response;

public interface StringListener extends Response.Listener<String>, Response.ErrorListener {
}
