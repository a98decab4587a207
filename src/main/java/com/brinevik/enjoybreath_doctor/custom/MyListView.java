/*
 * A ListView that measures tall enough for every item, so a surrounding ScrollView does all the
 * scrolling.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可以放在 ScrollView 里的 ListView：高度按全部条目展开，不自己滚动
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same trick as the grid version: the largest size a 30-bit MeasureSpec can hold, with
        // AT_MOST, so the list reports its full content height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
