/*
 * Text-based item source: an item count, a string per index, and a maximum length.
 */
package com.brinevik.enjoybreath_doctor.custom.wheelview;

public interface WheelAdapter {

	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();
}
