package com.pay.sdk.app.entity.order;

public class EmptyResponse {

	public class EmptyData {
	}
}
