/*
 * Reads a whole HTTP entity into memory and decodes it with the given charset. When a listener is
 * given, it reports progress after each chunk. A null entity yields null.
 */
package com.pay.sdk.app.common.net.transfer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class StringDownloader {

	public Object readString(HttpEntity entity, ProgressListener progressListener, String charSet) throws IOException {
		if(entity != null){
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int count = -1;
			byte[] tmp = new byte[1024];
			long currentLength = 0;
			// The raw content length is passed on as is, so a listener may see a negative total
			// when the length is unknown.
			long total = entity.getContentLength();
			InputStream inputStream = entity.getContent();
			try {
				while((count = inputStream.read(tmp)) != -1){
					byteArrayOutputStream.write(tmp,0,count);
					currentLength += count;
					if (progressListener != null) progressListener.onProgress(total,currentLength,false);
				}
			} finally {
				// The input stream is closed even if reading fails. The final done callback runs
				// only after a full read.
				inputStream.close();
			}
			if (progressListener != null) progressListener.onProgress(total,currentLength,true);
			byte[] data = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			// An unsupported charSet name throws UnsupportedEncodingException, which is an
			// IOException, to the caller.
			return new String(data,charSet);
		}
		return null;
	}
}
