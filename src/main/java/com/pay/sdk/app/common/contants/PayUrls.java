/*
 * Builds the payment server's request URLs at call time by adding a fixed path ending in "?" to
 * baseUrl.
 */
package com.pay.sdk.app.common.contants;

/**
 * Url生成器
 */
public class PayUrls {

	/**
	 * Because this is not final, assigning a new value changes every URL built after that point.
	 */
	public static String baseUrl = "https://api.example/";

	public static String payOrderDetailUrl() {
		return baseUrl + "pay/payOrderDetail.do?";//订单详情
	}

	public static String payForOrderUrl() {
		return baseUrl + "payDetail/payForOrder.do?";//订单支付
	}

	public static String queryOrderNumUrl() {
		return baseUrl + "payDetail/queryOrderNum.do?";//商户订单号查询
	}

	public static String demoPayUrl() {
		return baseUrl + "demo/demoPay.do?";//创建订单
	}

    public static String sdkPaymentUrl(){
        return baseUrl+"pay/sdkPayment.do?";
    }

}
