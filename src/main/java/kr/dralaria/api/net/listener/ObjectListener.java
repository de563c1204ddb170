/*
 * Volley listener pair that receives an untyped Object on success or a VolleyError on failure.
 */
package kr.dralaria.api.net.listener;

import com.android.volley.Response;

public interface ObjectListener extends Response.Listener<Object>, Response.ErrorListener {
}
