/*
 * Turns an order-query JSON string into a QueryResponse whose Data.payOrder becomes a Product with
 * order number and payment status; nested objects are read as text and parsed again, and any
 * exception returns null.
 */
package com.pay.sdk.app.parser;

import com.pay.sdk.app.entity.order.Product;
import com.pay.sdk.app.entity.order.QueryResponse;
import com.pay.sdk.app.util.Logger;

import org.json.JSONObject;

public class PayOrderParser {

	private String json;
	private QueryResponse result;

	public PayOrderParser(String json) {
		this.json = json;
	}

	public QueryResponse parse() {
		try {
			if (json != null) {
				JSONObject obj = new JSONObject(json);
				result = new QueryResponse();
				if (obj.has("resultCode")) {
					result.code = obj.getInt("resultCode");
				}

				if (obj.has("message")) {
					result.message = obj.getString("message");
				}

				if (obj.has("Data")) {
					result.data = result.new QueryData();
					JSONObject data = new JSONObject(obj.getString("Data"));
					if(data.has("payOrder")){
						JSONObject item = new JSONObject(data.getString("payOrder"));
						result.data.payOrder = new Product();
						if(item.has("orderNum"))
						result.data.payOrder.orderNum = item.optString("orderNum");
						if(item.has("payStatus")){
							// The logged getInt throws on a payStatus that isn't an int, which
							// makes parse return null even though optInt alone would give 0.
							Logger.error("chrisday", "解析订单:>>>"+item.optInt("payStatus")+" ,"+item.getInt("payStatus"));
							result.data.payOrder.payStatus = item.optInt("payStatus");
						}
							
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
