/*
 * Base for a loading indicator. Subclasses draw one frame in draw and build their animators in
 * createAnimation. This class holds the host view, which supplies the size, and holds the running
 * animators so that starting twice has no effect and stopping cancels them.
 */
package com.zalvolin.cdh.projectbase.widget.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 描述：加载动画的绘制和动画控制，由LoadingIndicatorView持有
 *
 */
public abstract class BaseIndicatorController {

    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    /**
     * Both size getters read the target view, so setTarget must run before any drawing that uses
     * them.
     */
    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Returns the animators, already started.
     */
    public abstract List<Animator> createAnimation();

    public void startAnimation() {
        if (mAnimators == null) {
            mAnimators = createAnimation();
        }
    }

    /**
     * Cancels every held animator and drops the list, so the next startAnimation builds fresh ones
     * through createAnimation.
     */
    public void stopAnimation() {
        if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                animator.cancel();
            }
            mAnimators = null;
        }
    }
}
