/*
 * Turns a JSON response string into a PayOrderResult with code, message and, when Data is present,
 * a PayData holding paramStr. Top-level fields use optInt and optString, so a wrongly typed
 * resultCode gives 0 rather than failing, while malformed Data text throws and parse returns null.
 */
package com.pay.sdk.app.parser;

import com.pay.sdk.app.entity.PayOrderResult;
import com.pay.sdk.app.util.Logger;

import org.json.JSONObject;

public class ParamParser {

	private String json;
	private PayOrderResult result;

	public ParamParser(String json) {
		this.json = json;
	}

	public PayOrderResult parse() {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				result = new PayOrderResult();
				if (obj.has("resultCode")) {
					result.code = obj.optInt("resultCode");
				}

				if (obj.has("message")) {
					result.message = obj.optString("message");
				}

				if (obj.has("Data")) {
					result.data = result.new PayData();
					JSONObject data = new JSONObject(obj.getString("Data"));
					if (data.has("paramStr"))
						result.data.paramStr = data.optString("paramStr");
				}
			}
		} catch (Exception e) {
			Logger.error("alexlee", "有异常");
			if (result != null) {
				result = null;
			}
			e.printStackTrace();
		}
		return result;
	}
}
