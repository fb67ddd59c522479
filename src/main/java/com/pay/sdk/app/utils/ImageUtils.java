package com.pay.sdk.app.utils;

import android.graphics.Bitmap;

public class ImageUtils {

	/**
	 * Scales the bitmap so that its longer side is size pixels. The loader gives no bitmap for an
	 * empty uri; null stays null, here and in blur.
	 */
	public static Bitmap resize(Bitmap bitmap, int size) {
		if (bitmap == null)
			return null;
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		float scale = (float) size / Math.max(w, h);
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
				Math.max(1, Math.round(h * scale)), true);
	}

	/**
	 * Box blur of the given radius, a horizontal then a vertical pass.
	 */
	public static Bitmap blur(Bitmap bitmap, int radius) {
		if (bitmap == null)
			return null;
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		pixels = pass(pass(pixels, w, h, radius, 1, w), w, h, radius, w, 1);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	// step: distance between neighbours along the pass; lineStep: between the starts of lines
	private static int[] pass(int[] in, int w, int h, int radius, int step, int lineStep) {
		int[] out = new int[in.length];
		int lines = step == 1 ? h : w, len = step == 1 ? w : h;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++, n++) {
					int p = in[start + k * step];
					a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
				}
				out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}
}
