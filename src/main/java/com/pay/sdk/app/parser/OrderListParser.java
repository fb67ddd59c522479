/*
 * Turns a JSON response string into a PayOrderResponse holding resultCode, message and, under
 * Data, an order with number, name, amount and two lists of payment ways. Data and each list are
 * read as strings and parsed again, and parseList maps every array entry to a PayTypeItem. A null
 * string, or any exception anywhere, makes parse return null, so a failure part-way never returns
 * a partial result.
 */
package com.pay.sdk.app.parser;

import com.pay.sdk.app.entity.order.OrderDetail;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.entity.order.PayTypeItem;
import com.pay.sdk.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListParser {

    private String json;
    private PayOrderResponse result;

    public OrderListParser(String json) {
        this.json = json;
    }

    /**
     * Returns an empty list, never null, for a null or empty array. Each key is copied only when
     * present, so an absent key leaves the PayTypeItem default.
     */
    private List<PayTypeItem> parseList(JSONArray array) throws JSONException {
        List<PayTypeItem> payTypeItems = new ArrayList<PayTypeItem>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                PayTypeItem payTypeItem = new PayTypeItem();

                if (obj.has("id")) {
                    payTypeItem.id = obj.getString("id");
                }
                if (obj.has("wayName")) {
                    payTypeItem.wayName = obj.getString("wayName");
                }
                if (obj.has("wayIcon")) {
                    payTypeItem.wayIcon = obj.getString("wayIcon");
                }
                // optDouble gives NaN for a value that isn't numeric, for example
                // "discountMoney":"abc", so such a value does not throw.
                if (obj.has("discountMoney")) {
                    payTypeItem.discountMoney = obj.optDouble("discountMoney");
                }
                if (obj.has("lastPayMoney")) {
                    payTypeItem.lastPayMoney = obj.optDouble("lastPayMoney");
                }
                if (obj.has("wayLodingType")) {
                    payTypeItem.wayLodingType = obj.getString("wayLodingType");
                }
                if (obj.has("loadingPicType")) {
                    payTypeItem.loadingPicType = obj.optString("loadingPicType");
                }
                if (obj.has("wayApkUrl")) {
                    payTypeItem.wayApkUrl = obj.getString("wayApkUrl");
                }
                if (obj.has("endingShow")) {
                    payTypeItem.endingShow = obj.getString("endingShow");
                }
                if (obj.has("progressColor")) {
                    payTypeItem.progressColor = obj.getString("progressColor");
                }
                if (obj.has("progressGrooveColor")) {
                    payTypeItem.progressGrooveColor = obj.getString("progressGrooveColor");
                }
                if (obj.has("showWords")) {
                    payTypeItem.showWords = obj.optString("showWords");
                }
                if (obj.has("showWordsColor")) {
                    payTypeItem.showWordsColor = obj.optString("showWordsColor");
                }
                if (obj.has("showWordsShadowColor")) {
                    payTypeItem.showWordsShadowColor = obj.optString("showWordsShadowColor");
                }
                if (obj.has("wayTransitionEffect")) {
                    payTypeItem.wayTransitionEffect = obj.optString("wayTransitionEffect");
                }
                if (obj.has("wayTransitionTime")) {
                    payTypeItem.wayTransitionTime = obj.optString("wayTransitionTime");
                }
                if (obj.has("wayTransitionType")) {
                    payTypeItem.wayTransitionType = obj.optString("wayTransitionType");
                }
                if (obj.has("waySlogan")) {
                    payTypeItem.waySlogan = obj.optString("waySlogan");
                }
                if (obj.has("isShow")) {
                    // Only the string "2" hides an item: "1", "0" or an empty value all give true,
                    // and without the key the default stays.
                    if ("2".equals(obj.optString("isShow"))) {
                        payTypeItem.isShow = false;
                    } else {
                        payTypeItem.isShow = true;
                    }
                }
                if (obj.has("maxMoney")) {
                    payTypeItem.maxMoney = obj.optDouble("maxMoney");
                }
                if (obj.has("oneMaxMoney")) {
                    payTypeItem.oneMaxMoney = obj.optDouble("oneMaxMoney");
                }

                payTypeItems.add(payTypeItem);
            }
        }
        return payTypeItems;
    }

    public PayOrderResponse parse() {
        try {
            if (json != null) {
                JSONObject obj = new JSONObject(json);
                result = new PayOrderResponse();
                // getInt throws when resultCode can't be read as an int, which sends the whole
                // parse to the catch and returns null.
                if (obj.has("resultCode")) {
                    result.code = obj.getInt("resultCode");
                }

                if (obj.has("message")) {
                    result.message = obj.getString("message");
                }
                // walletList starts as an empty list, but the order is attached only when Data is
                // present. Without Data, result.order stays unset.
                OrderDetail order = new OrderDetail();
                order.walletList = new ArrayList<PayTypeItem>();
                if (obj.has("Data")) {
                    // Data is fetched as text and parsed again, so its fields are read only if
                    // that text is valid JSON.
                    JSONObject data = new JSONObject(obj.getString("Data"));
                    // Attached before its fields are read, so the assignments below write into
                    // result.order directly.
                    result.order = order;
                    if (data.has("orderNum")) {
                        result.order.orderNo = data.getString("orderNum");
                    }
                    if (data.has("orderName")) {
                        result.order.orderName = data.getString("orderName");
                    }
                    if (data.has("payMoney")) {
                        result.order.payMoney = data.getString("payMoney");
                    }

                    // Without an otherList in the answer, the field stays unset.
                    if (data.has("walletList")) {
                        JSONArray item = new JSONArray(data.getString("walletList"));
                        // Replaces the empty list from above; an empty array still yields an empty
                        // list rather than null.
                        result.order.walletList = parseList(item);
                    }
                    if (data.has("otherList")) {
                        JSONArray item = new JSONArray(data.getString("otherList"));
                        result.order.otherList = parseList(item);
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
