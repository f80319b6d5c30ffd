/*
 * Draws an indicator through a controller using a shared stroke paint. It starts or stops the
 * controller's animation whenever the view is attached, detached or has its own visibility
 * changed.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.zalvolin.cdh.projectbase.widget.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

/**
 * 描述：绘制加载动画的View，只在可见并且已附着到窗口时运行动画
 *
 */
public class LoadingIndicatorView extends View {

    private BaseIndicatorController mController;
    private Paint mPaint;

    public LoadingIndicatorView(Context context, BaseIndicatorController controller, int color) {
        super(context);
        mController = controller;
        // The controller gets this view as its target before any draw or animation call.
        mController.setTarget(this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, which is 6 pixels on a density-2 screen.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mController.draw(canvas, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mController.stopAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // A window token exists only while attached, so the animation runs only when this view is
        // both visible and attached; ancestors' visibility is not checked.
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            mController.startAnimation();
        } else {
            mController.stopAnimation();
        }
    }
}
