package com.pay.sdk.app.image.loader.core.option;

/**
 * Order of waiting loads; without one they run first in, first out.
 */
public enum QueueType {
	/** The most recent request first. */
	LIFO
}
