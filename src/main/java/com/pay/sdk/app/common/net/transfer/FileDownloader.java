/*
 * Writes an HTTP response body to a file in 1024-byte chunks and reports progress after each
 * chunk. In append mode it continues after the bytes already on disk. The cancelled flag is
 * checked before the stream is opened and before each chunk is read.
 */
package com.pay.sdk.app.common.net.transfer;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class FileDownloader {
	private boolean cancelled = false;

	public Object download(HttpEntity entity, ProgressListener progressListener, String savePath, boolean append) throws IOException {
		File destFile = null;
		// If savePath is null, empty or blank, nothing is written and null is returned.
		if(!TextUtils.isEmpty(savePath) && savePath.trim().length() != 0){
			destFile = new File(savePath);
			if(!destFile.exists()){
				destFile.createNewFile();
			}
			if(!this.cancelled){
				FileOutputStream outputStream;
				long currentLength = 0;
				// In append mode, the existing file length becomes the starting count and writes
				// go to the end of the file. Otherwise, opening the stream truncates the file.
				if(append){
					currentLength = destFile.length();
					outputStream = new FileOutputStream(savePath,true);
				}
				else{
					outputStream = new FileOutputStream(savePath);
				}
				try {
					if(!this.cancelled){
						InputStream inputStream = entity.getContent();
						// When appending, bytes already on disk count toward the total. For example,
						// 500 bytes on disk plus a content length of 1000 gives a total of 1500. An
						// unknown length (negative) reads to the end of the stream.
						long total = entity.getContentLength() < 0 ? Long.MAX_VALUE : entity.getContentLength() + currentLength;
						if(currentLength < total && !this.cancelled){
							byte[] tmp = new byte[1024];
							while(!this.cancelled && currentLength < total){
								int count;
								// A read that returns zero or less ends the loop, so a stream that
								// ends early leaves currentLength below total.
								if((count = inputStream.read(tmp,0,tmp.length)) <= 0){
									break;
								}
								outputStream.write(tmp,0,count);
								currentLength += count;
								// progressListener must be non-null once any bytes arrive.
								progressListener.onProgress(total,currentLength,false);
							}
							// The final done callback is sent whether the loop stopped at total,
							// at end of stream, or because of cancellation.
							progressListener.onProgress(total,currentLength,true);
							// Only a cancellation that leaves bytes unread raises an error, and
							// the partial file stays on disk.
							if(this.cancelled && currentLength < total){
								throw new IOException("user stop download thread");
							}
							return destFile;
						}
					}
				} finally {
					outputStream.close();
				}
			}
		}

		// This is reached when there is nothing to read. For example, content length 0 with an
		// empty file gives total 0, so the loop is skipped and the file is returned unchanged.
		return destFile;
	}
}
