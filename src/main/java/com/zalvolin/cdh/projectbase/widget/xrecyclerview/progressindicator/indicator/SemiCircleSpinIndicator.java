/*
 * Spinner indicator drawing a 120-degree arc that its target rotates endlessly.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：半圆旋转缓冲动画
 * 
 */
public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        int alpha1Arc = 120;
        // Starts at -60 and sweeps 120 degrees, centering the arc on the 3 o'clock direction;
        // useCenter false draws an open arc.
        canvas.drawArc(rectF,-alpha1Arc/2,alpha1Arc,false,paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Rotation goes 0 to 180 to 360 over 600 ms and repeats forever; it is started here,
        // before the list is returned.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(getTarget(),"rotation",0,180,360);
        rotationAnimator.setDuration(600);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
        animators.add(rotationAnimator);
        return animators;
    }
}
