package com.pay.sdk.app.common.http;

/**
 * Answer of an HttpClient request, called on the main thread.
 */
public abstract class ResponseCallback<T> {

	public abstract void onSuccess(T result);

	/**
	 * statusCode is the HTTP status (0 when no answer came) and content the answer's text.
	 */
	public abstract void onFailure(Throwable error, int statusCode, String content);
}
