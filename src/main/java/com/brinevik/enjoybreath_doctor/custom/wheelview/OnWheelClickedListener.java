/*
 * Callback receiving a WheelView and the index of the item clicked on it.
 */
package com.brinevik.enjoybreath_doctor.custom.wheelview;


public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);

}
