/*
 * Declares one callback that passes a ByteArrayOutputStream and a URL string.
 */
package com.brinevik.enjoybreath_doctor.listener;

import java.io.ByteArrayOutputStream;

public interface CallBackListener {
	public void delivery(ByteArrayOutputStream byteArrayOutputStream,
			String url);
}
