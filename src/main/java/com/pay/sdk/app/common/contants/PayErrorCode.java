/*
 * Pairs each payment error with a numeric code and a message to show. Codes in the 10000s cover
 * setup, order and environment problems, 20001 a failed payment, and 50001 is the fallback.
 */
package com.pay.sdk.app.common.contants;

/**
 * 支付错误码及其提示
 */
public enum PayErrorCode {
	INIT_FAIL(10001, "支付集SDK初始化失败"),
	NOT_INIT(10002, "请初始化支付集SDK"),
	ORDER_ERROR(10003, "订单信息异常"),
	NO_WAY(10007, "请选择支付方式"),
	NETWORK(10008, "网络异常，请检查网络情况"),
	NO_WECHAT(10009, "未安装微信"),
	RESOURCE(10010, "资源加载异常"),
	SERVER(10011, "服务器返回异常"),
	NO_ALIPAY(10012, "未安装支付宝"),
	PAY_ERROR_NOT_WAY(10013, "暂不支持该支付方式"),
	PAY_FAIL(20001, "支付失败"),
	UNKNOWN(50001, "未知异常");

	private final int code;
	private final String message;

	PayErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The message of a code; an unknown code gets that of UNKNOWN.
	 */
	public static String getMessage(int code) {
		// Scans in declaration order, and since the codes are distinct at most one matches.
		for (PayErrorCode c : values()) {
			if (c.code == code) return c.message;
		}
		return UNKNOWN.message;
	}
}
