/*
 * Describes one way to pay inside an order detail: its id, name, icon, amounts and the styling of
 * its loading and transition screens. PayListActivity shows only items whose isShow is true.
 */
package com.pay.sdk.app.entity.order;

import java.io.Serializable;

/**
 * 支付方式
 */
public class PayTypeItem implements Serializable {
	public String id;
	public String wayName;
	public String wayIcon;
	public double discountMoney;
	public double lastPayMoney;
	public String wayLodingType;
	public String loadingPicType;
	public String wayApkUrl;
	public String endingShow;
	public String progressColor;
	public String progressGrooveColor;
	public String showWords;
	public String showWordsColor;
	public String showWordsShadowColor;
	public String wayTransitionEffect;
	public String wayTransitionTime;
	public String wayTransitionType;
	public String waySlogan;
	/**
	 * Starts true, so an item stays listed unless it is set false.
	 */
	public boolean isShow = true;
	public double maxMoney;
	public double oneMaxMoney;
	/**
	 * PayListActivity.updateSelection sets this so exactly one listed item is true.
	 */
	public boolean selected;
}
