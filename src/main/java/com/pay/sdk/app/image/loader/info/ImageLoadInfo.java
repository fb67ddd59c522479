package com.pay.sdk.app.image.loader.info;

/**
 * Why an image was not shown: the error of the load, or null when the uri was empty.
 */
public class ImageLoadInfo {
	public final Throwable cause;

	public ImageLoadInfo(Throwable cause) {
		this.cause = cause;
	}
}
