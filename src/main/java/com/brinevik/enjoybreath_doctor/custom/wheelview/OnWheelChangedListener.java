/*
 * Callback reporting that a WheelView's value changed, giving old and new values.
 */
package com.brinevik.enjoybreath_doctor.custom.wheelview;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
