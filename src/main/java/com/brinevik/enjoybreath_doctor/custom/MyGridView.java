/*
 * A GridView that measures tall enough for every row, so it can sit inside another scrolling list
 * without scrolling itself.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 可以放在 ListView 条目里的 GridView：高度按全部格子展开，不自己滚动
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits. Shifting right by 2 gives the largest
        // size that fits, and AT_MOST then lets the grid take its full content height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
