/*
 * Receives the outcome of a request: a typed result on success, or an optional error with a status
 * code and message.
 */
package com.pay.sdk.app.common.net.callback;

public interface Callback2<T> {
	
	void onSuccess(T result);
	
	void onFailure(Throwable error, int statusCode,String content);
}
