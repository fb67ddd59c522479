/*
 * Receives progress as total size, bytes so far, and whether the transfer has finished.
 */
package com.pay.sdk.app.common.net.transfer;

public interface ProgressListener {
	void onProgress(long count,long current,boolean done);
}
