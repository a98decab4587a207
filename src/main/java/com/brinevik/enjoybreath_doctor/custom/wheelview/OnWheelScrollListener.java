/*
 * Callback pair signalling when scrolling of a WheelView starts and when it finishes.
 */
package com.brinevik.enjoybreath_doctor.custom.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
