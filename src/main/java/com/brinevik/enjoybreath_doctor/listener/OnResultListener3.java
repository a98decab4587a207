/*
 * Single callback that delivers an Object result, so the receiver must check and cast its type.
 */
package com.brinevik.enjoybreath_doctor.listener;

/**消息监听类*/
public interface OnResultListener3 {
	public void deliveryResult(Object result); 

}
