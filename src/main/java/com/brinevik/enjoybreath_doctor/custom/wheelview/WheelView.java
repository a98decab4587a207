/*
 * A plain View that adds nothing of its own. Its two-argument constructor lets layouts inflate it
 * from XML.
 */
package com.brinevik.enjoybreath_doctor.custom.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件。各个 OnWheel*Listener 回调时把它传回；目前没有界面用到滚轮，所以它只是一个空的 View。
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
