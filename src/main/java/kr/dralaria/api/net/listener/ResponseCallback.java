/*
 * Single hook through which listeners hand a parsed result, or null, to the caller.
 */
package kr.dralaria.api.net.listener;

public interface ResponseCallback<T> {
    void onDeliverResponse(T t);
}
