/*
 * An ImageView that always scales its picture to fit inside the view while keeping the aspect
 * ratio.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 证书照片的显示框：图片按比例缩放后完整显示在框内
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
