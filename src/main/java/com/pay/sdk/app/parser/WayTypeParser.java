/*
 * Turns a signing JSON response into a SignResponse with code, message and, when Data is present,
 * a SignInfo carrying order number, way type, dict value, Alipay string and token; any exception
 * returns null.
 */
package com.pay.sdk.app.parser;

import com.pay.sdk.app.entity.order.SignInfo;
import com.pay.sdk.app.entity.order.SignResponse;
import com.pay.sdk.app.util.Logger;

import org.json.JSONObject;

public class WayTypeParser {

	private String json;
	private SignResponse result;

	public WayTypeParser(String json) {
		this.json = json;
	}

	public SignResponse parse() {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				result = new SignResponse();
				if (obj.has("resultCode")) {
					result.code = obj.getInt("resultCode");
				}

				if (obj.has("message")) {
					result.message = obj.getString("message");
				}
                // Created up front but attached only when Data exists, so without Data result.info
                // stays unset.
                SignInfo info=new SignInfo();
				if (obj.has("Data")) {
					JSONObject data = new JSONObject(obj.getString("Data"));
					result.info = info;
					if(data.has("orderNum")){
					    result.info.orderNum=data.getString("orderNum");
					}
					if(data.has("wayType")){
						result.info.wayType=data.getString("wayType");
					}
					if(data.has("dictValue")){
						result.info.dictValue=data.getString("dictValue");
					}
					if(data.has("aliPay")){
						result.info.aliPay=data.getString("aliPay");
					}
					if(data.has("token_id")){
						// The JSON key token_id maps to the tokenId field.
						result.info.tokenId=data.getString("token_id");
					}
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
