package com.pay.sdk.app.image.loader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pay.sdk.app.image.loader.core.assist.ImageScaleType;
import com.pay.sdk.app.image.loader.core.option.QueueType;
import com.pay.sdk.app.image.loader.info.ImageLoadInfo;
import com.pay.sdk.app.image.loader.listener.ImageLoadingListener;
import com.pay.sdk.app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images from http(s) URLs or files on its own threads and shows them in ImageViews.
 * displayImage is called on the main thread, and the listener is called there too.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private ImageLoaderConfig config;
	private ExecutorService executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// the uri each view waits for; a view given a new uri drops the older result
	private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();

	public static synchronized ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	public synchronized void init(final ImageLoaderConfig config) {
		if (executor != null)
			executor.shutdown();
		this.config = config;
		BlockingQueue<Runnable> queue = config.queueType == QueueType.LIFO
				? new LinkedBlockingDeque<Runnable>() {
					@Override
					public boolean offer(Runnable r) {
						return offerFirst(r);
					}
				} : new LinkedBlockingDeque<Runnable>();
		executor = new ThreadPoolExecutor(config.threadPoolSize, config.threadPoolSize, 0L,
				TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "jinfu-image");
						t.setPriority(config.threadPriority);
						return t;
					}
				});
	}

	public void displayImage(String uri, ImageView view, ImageOptions options) {
		displayImage(uri, view, options, null);
	}

	public void displayImage(final String uri, final ImageView view, final ImageOptions options,
			final ImageLoadingListener listener) {
		if (config == null)
			throw new IllegalStateException("ImageLoader must be init with configuration before using");
		pending.remove(view);
		if (listener != null)
			listener.onLoadingStarted(uri, view);
		if (TextUtils.isEmpty(uri)) {
			show(view, options.imageForEmptyUri);
			if (listener != null)
				listener.onLoadingFailed(uri, view, new ImageLoadInfo(null));
			return;
		}
		final int width = view.getWidth(), height = view.getHeight();
		final String key = uri + "_" + width + "x" + height;
		Bitmap cached = options.cacheInMemory ? config.memoryCache.get(key) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
			if (listener != null)
				listener.onLoadingComplete(uri, view, cached);
			return;
		}
		show(view, options.imageOnLoading);
		pending.put(view, uri);
		final ImageLoaderConfig cfg = config;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Exception error = null;
				try {
					bitmap = decode(cfg, uri, options, width, height);
				} catch (Exception e) {
					error = e;
					if (cfg.logging)
						Logger.log("imageloader", "load failed: " + uri + " " + e);
				}
				final Bitmap result = bitmap;
				final ImageLoadInfo info = new ImageLoadInfo(error);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(pending.get(view))) {
							if (listener != null)
								listener.onLoadingCancelled(uri, view);
							return;
						}
						pending.remove(view);
						if (result == null) {
							show(view, options.imageOnFail);
							if (listener != null)
								listener.onLoadingFailed(uri, view, info);
							return;
						}
						if (options.cacheInMemory)
							cfg.memoryCache.put(key, result);
						view.setImageBitmap(result);
						if (listener != null)
							listener.onLoadingComplete(uri, view, result);
					}
				});
			}
		});
	}

	private static void show(ImageView view, int resId) {
		if (resId != 0)
			view.setImageResource(resId);
	}

	private static Bitmap decode(ImageLoaderConfig cfg, String uri, ImageOptions options, int width,
			int height) throws Exception {
		boolean remote = uri.startsWith("http://") || uri.startsWith("https://");
		File file = null;
		if (!remote) {
			file = new File(uri.startsWith("file://") ? Uri.parse(uri).getPath() : uri);
		} else if (options.cacheOnDisc) {
			String name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"))).toString(16);
			file = new File(cfg.context.getCacheDir(), "jinfu_img_" + name);
			if (!file.exists())
				download(uri, file);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = options.bitmapConfig;
		Bitmap bitmap;
		if (file != null) {
			bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
		} else {
			InputStream in = open(uri);
			try {
				bitmap = BitmapFactory.decodeStream(in, null, opts);
			} finally {
				in.close();
			}
		}
		if (bitmap == null)
			throw new IOException("not an image: " + uri);
		if (options.considerExifParams && file != null) {
			int o = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			if (degrees != 0) {
				Matrix m = new Matrix();
				m.postRotate(degrees);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			}
		}
		if (options.scaleType == ImageScaleType.EXACTLY_STRETCHED && width > 0 && height > 0)
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		return bitmap;
	}

	private static InputStream open(String uri) throws IOException {
		URLConnection c = new URL(uri).openConnection();
		c.setConnectTimeout(15000);
		c.setReadTimeout(15000);
		return c.getInputStream();
	}

	// written to a temporary file first, so that no thread reads half an image
	private static void download(String uri, File file) throws IOException {
		File tmp = new File(file.getPath() + "." + Thread.currentThread().getId());
		InputStream in = open(uri);
		OutputStream out = new FileOutputStream(tmp);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
		if (!tmp.renameTo(file))
			tmp.delete();
	}
}
