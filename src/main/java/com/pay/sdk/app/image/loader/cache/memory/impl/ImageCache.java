package com.pay.sdk.app.image.loader.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded images, an eighth of the heap, least recently used dropped first.
 */
public class ImageCache {
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
}
