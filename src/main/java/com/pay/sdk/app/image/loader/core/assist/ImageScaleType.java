package com.pay.sdk.app.image.loader.core.assist;

public enum ImageScaleType {
	/** Scaled to the exact size the view has, aspect ratio not kept. */
	EXACTLY_STRETCHED
}
