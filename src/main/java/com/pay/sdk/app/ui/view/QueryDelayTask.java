/*
 * Runs the order query that delayQuery posted, but only while a payment is active and the page has
 * not been left.
 */
package com.pay.sdk.app.ui.view;

import com.pay.sdk.app.util.Logger;

class QueryDelayTask implements Runnable {
	QueryDelayTask(H5PayController controller) {
		this.owner = controller;
	}

	@Override
	public void run() {
		Logger.log("webdev", "isLeave>>" + this.owner.leave + "=======isPay>>" + this.owner.paying);
		if (!this.owner.leave && this.owner.paying) {
			Logger.log("webdev", "delayQuery");
			this.owner.queryOrder(this.owner.queryUrl, this.owner.orderInfo);
			// Cleared after the query starts, so later tasks skip it until setPaying(true).
			this.owner.paying = false;
		}

		// Cleared whether or not a query ran, so the next delayQuery can post again.
		this.owner.queryState.queryScheduled = false;
	}

	final H5PayController owner;
}
