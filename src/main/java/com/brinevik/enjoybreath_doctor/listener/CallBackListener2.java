/*
 * Same delivery signature as CallBackListener, but a distinct, unrelated type.
 */
package com.brinevik.enjoybreath_doctor.listener;

import java.io.ByteArrayOutputStream;

public interface CallBackListener2 {
	public void delivery(ByteArrayOutputStream byteArrayOutputStream,
			String url);
}
