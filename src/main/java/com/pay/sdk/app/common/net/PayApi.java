/*
 * Sends the SDK's four payment requests: create an order, query order details, pay for an order,
 * and query the status of a merchant order number. Each method takes its URL from PayUrls, fills a
 * RequestParams2 form, logs the URL and parameters, and posts through a new HttpClient. A matching
 * response callback parses the body and passes a typed result or a failure to the caller's
 * Callback2. Nothing is returned directly; results arrive only through the callback.
 */
package com.pay.sdk.app.common.net;

import com.pay.sdk.app.common.http.HttpClient;
import com.pay.sdk.app.common.http.RequestParams2;
import com.pay.sdk.app.common.contants.PayUrls;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.entity.OrderInfo;
import com.pay.sdk.app.entity.PayOrderResult;
import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.entity.order.QueryResponse;
import com.pay.sdk.app.entity.order.SignResponse;

public class PayApi {

	/**
	 * 创建订单
	 */
	public void createOrder(OrderInfo orderInfo,Callback2<PayOrderResult> callback) {
		// appKey, bussOrderNum, orderName, payMoney and notifyUrl are always put. The other fields
		// are added only when they are not null, so null fields are left out of the form.
		String url = PayUrls.demoPayUrl();
		RequestParams2 params = new RequestParams2();
		params.put("appKey",orderInfo.appKey);
		params.put("bussOrderNum",orderInfo.bussOrderNum);
		params.put("orderName",orderInfo.orderName);
		if(orderInfo.groupValue != null){
			params.put("groupValue", orderInfo.groupValue);
		}
		params.put("payMoney", orderInfo.payMoney);
		if(orderInfo.orderDescribe !=null){
			params.put("orderDescribe", orderInfo.orderDescribe);
		}
		params.put("notifyUrl", orderInfo.notifyUrl);
		if(orderInfo.returnUrl !=null){
			params.put("returnUrl", orderInfo.returnUrl);
		}
		if(orderInfo.ip !=null){
			params.put("ip", orderInfo.ip);
		}
		if(orderInfo.payPlatform !=null){
			params.put("payPlatform", orderInfo.payPlatform);
		}
		if(orderInfo.appType !=null){
			params.put("appType", orderInfo.appType);
		}
		Logger.log("paydev","请求地址:>>>"+url+params.toString());
		// OrderCreateCallback turns the reply into a PayOrderResult.
		new HttpClient().post(url, params, new OrderCreateCallback(this, callback));
	}

    /**
     * 查询订单详情
     */
    public void queryOrderDetail(Merchant merchant,Callback2<PayOrderResponse> callback){
        String url = PayUrls.payOrderDetailUrl();
        RequestParams2 params = new RequestParams2();
        // These key names differ from the Merchant field names, so renaming either side changes
        // what the server receives under each key.
        params.put("lat", merchant.merchantId);
        params.put("lon", merchant.merchantName);
        params.put("paramStr", merchant.appId);
        params.put("userDeviceToken", merchant.appKey);
        Logger.log("paydev","请求地址:>>>"+url+params.toString());
        new HttpClient().post(url, params, new OrderDetailCallback(this, callback));
    }

	/**
	 * 付款接口
	 * @param callback
	 */
	public void payForOrder(String orderNumber,String payType,final Callback2<SignResponse> callback){
		String url = PayUrls.payForOrderUrl();
		RequestParams2 params = new RequestParams2();
		params.put("orderNum", orderNumber);
		params.put("payWayId", payType);
        // appType is always "1" here, while createOrder sends it only when it is set.
        params.put("appType", "1");
		Logger.log("paydev","请求地址:>>>"+url+params.toString());
		// PayCallback parses the reply into a SignResponse.
		new HttpClient().post(url, params, new PayCallback(this, callback));


	}

	/**
	 * 查询该商户订单号的状态
	 * @param appKey
	 * @param orderNum
	 * @param callback
	 */
	public void queryOrderNumber(String appKey,String orderNum,final Callback2<QueryResponse> callback){
		String url = PayUrls.queryOrderNumUrl();
		RequestParams2 params = new RequestParams2();
		params.put("appKey", appKey);
		params.put("bussOrderNum", orderNum);
		Logger.log("paydev","请求地址:>>>"+url+params.toString());
		// OrderNumberCallback turns the reply into a QueryResponse.
		new HttpClient().post(url, params, new OrderNumberCallback(this, callback));
	}

}
