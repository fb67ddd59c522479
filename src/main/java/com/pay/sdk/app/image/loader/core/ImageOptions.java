package com.pay.sdk.app.image.loader.core;

import android.graphics.Bitmap;

import com.pay.sdk.app.image.loader.core.assist.ImageScaleType;

/**
 * How one image is shown. A drawable id of 0 leaves the view as it is.
 */
public class ImageOptions {
	final int imageForEmptyUri;
	final int imageOnFail;
	final int imageOnLoading;
	final boolean cacheInMemory;
	final boolean cacheOnDisc;
	final boolean considerExifParams;
	final ImageScaleType scaleType;
	final Bitmap.Config bitmapConfig;

	private ImageOptions(ImageOptionsBuilder b) {
		imageForEmptyUri = b.imageForEmptyUri;
		imageOnFail = b.imageOnFail;
		imageOnLoading = b.imageOnLoading;
		cacheInMemory = b.cacheInMemory;
		cacheOnDisc = b.cacheOnDisc;
		considerExifParams = b.considerExifParams;
		scaleType = b.scaleType;
		bitmapConfig = b.bitmapConfig;
	}

	public static class ImageOptionsBuilder {
		private int imageForEmptyUri;
		private int imageOnFail;
		private int imageOnLoading;
		private boolean cacheInMemory;
		private boolean cacheOnDisc;
		private boolean considerExifParams;
		private ImageScaleType scaleType;
		private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

		public ImageOptionsBuilder showImageForEmptyUri(int resId) {
			imageForEmptyUri = resId;
			return this;
		}

		public ImageOptionsBuilder showImageOnFail(int resId) {
			imageOnFail = resId;
			return this;
		}

		public ImageOptionsBuilder showImageOnLoading(int resId) {
			imageOnLoading = resId;
			return this;
		}

		public ImageOptionsBuilder cacheInMemory(boolean cache) {
			cacheInMemory = cache;
			return this;
		}

		/** Downloaded images are kept in the app's cache folder. */
		public ImageOptionsBuilder cacheOnDisc(boolean cache) {
			cacheOnDisc = cache;
			return this;
		}

		/** Images in files are turned upright by their EXIF orientation. */
		public ImageOptionsBuilder considerExifParams(boolean consider) {
			considerExifParams = consider;
			return this;
		}

		public ImageOptionsBuilder imageScaleType(ImageScaleType type) {
			scaleType = type;
			return this;
		}

		public ImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
			bitmapConfig = config;
			return this;
		}

		public ImageOptions build() {
			return new ImageOptions(this);
		}
	}
}
