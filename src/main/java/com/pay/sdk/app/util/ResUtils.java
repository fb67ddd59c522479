/*
 * Looks up resource ids by name at run time within the context's package.
 */
package com.pay.sdk.app.util;

import android.content.Context;

/**
 * Resource ids by name, from the context's package.
 */
public class ResUtils {

	private static int getIdentifier(Context context, String name, String type) {
		// Returns 0 when no resource of that name and type exists, and callers pass that 0 on
		// unchecked.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}
}
