/*
 * Lists the three payment kinds as enum constants.
 */
package com.pay.sdk.app.common.contants;

public enum PayVariety {
	Alipay,
	WeiXin,
	BankGather
}
