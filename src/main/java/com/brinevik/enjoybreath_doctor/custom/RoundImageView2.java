/*
 * An ImageView that draws only a circle centred in the view, with its diameter equal to the
 * shorter side.
 */
package com.brinevik.enjoybreath_doctor.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片裁成控件内切的圆
 */
public class RoundImageView2 extends ImageView {
    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final Path clip = new Path();

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the whole square before clipping, so the circle has no empty edges.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // A 200x120 view gives a circle at (100, 60) with radius 60.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip limited to the picture, so it does not leak into anything
        // drawn after it on the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
