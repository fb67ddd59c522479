package com.pay.sdk.app.image.loader.core;

import android.content.Context;

import com.pay.sdk.app.image.loader.cache.memory.impl.ImageCache;
import com.pay.sdk.app.image.loader.core.option.QueueType;

public class ImageLoaderConfig {
	final Context context;
	final int threadPoolSize;
	final int threadPriority;
	final ImageCache memoryCache;
	final QueueType queueType;
	final boolean logging;

	private ImageLoaderConfig(ImageLoaderConfigBuilder builder) {
		context = builder.context;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		memoryCache = builder.memoryCache != null ? builder.memoryCache : new ImageCache();
		queueType = builder.queueType;
		logging = builder.logging;
	}

	public static class ImageLoaderConfigBuilder {
		private final Context context;
		private int threadPoolSize = 3;
		private int threadPriority = Thread.NORM_PRIORITY;
		private ImageCache memoryCache;
		private QueueType queueType;
		private boolean logging;

		public ImageLoaderConfigBuilder(Context context) {
			this.context = context.getApplicationContext();
		}

		public ImageLoaderConfigBuilder threadPoolSize(int size) {
			threadPoolSize = size;
			return this;
		}

		/** Loader threads run below normal priority, behind the main thread. */
		public ImageLoaderConfigBuilder threadPriority() {
			threadPriority = Thread.NORM_PRIORITY - 2;
			return this;
		}

		public ImageLoaderConfigBuilder memoryCache(ImageCache cache) {
			memoryCache = cache;
			return this;
		}

		public ImageLoaderConfigBuilder tasksProcessingOrder(QueueType type) {
			queueType = type;
			return this;
		}

		/** Failed loads are logged through Logger. */
		public ImageLoaderConfigBuilder enableLogging() {
			logging = true;
			return this;
		}

		public ImageLoaderConfig build() {
			return new ImageLoaderConfig(this);
		}
	}
}
