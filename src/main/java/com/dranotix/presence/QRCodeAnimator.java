/*
 * Moves one dash around a rounded border by shifting the dash phase on each frame. resetAnimation
 * builds the path and the dash pattern from the view size. The animator's update callback grows
 * progress and calls updateAnimation, which sets a new phase and invalidates the parent, whose
 * onDraw calls drawRoundRect. Paint, path, intervals, length and progress are shared across these
 * steps. Until resetAnimation runs, the path is empty and nothing is drawn.
 */
package com.dranotix.presence;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Draws and animates a dashed round rect border around a parent view.
 * Call {@link QRCodeAnimator#resetAnimation(int, int)} to reset animator with new boundaries size
 * Call {@link QRCodeAnimator#drawRoundRect(Canvas)} from parent view's onDraw(Canvas canvas)
 * To start animation call {@link QRCodeAnimator#onVisibilityChanged(int)} from the method in override with the same name on parent view passing view's currentVisibility argument
 * Call {@link QRCodeAnimator#onDetachedFromWindow()} from the parent view's onDetachedFromWindow to cancel the animation on view's detach
 */
public class QRCodeAnimator {
    public QrCodeView parentView;
    public final Path path = new Path();
    public float length;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float[] intervals = new float[]{0f, 0f};//some initial values

    /**
     * Grows by SPEED on every frame and is never reset by resetAnimation or runAnimation, so the
     * phase keeps moving on from where it was.
     */
    public float progress = 0f;

    public final int PADDING = 4;
    public final int CORNER = 20;

    public final float SPEED = 1.5f;

    public ValueAnimator animator;

    /**
     * @param parentView View on which border should be drawn and animated
     */
    public QRCodeAnimator(QrCodeView parentView) {
        this.parentView = parentView;
        setupBorder();
    }

    /**
     * @param width  parent view width
     * @param height parent view height
     */
    public void resetAnimation(int width, int height) {
        path.reset();
        //Set round rect path with sides equal to boundaries of parent view and adjust border width to paint (set in setupBorder())
        final RectF rect = new RectF(PADDING, PADDING, width - PADDING, height - PADDING);
        // The rect is inset by PADDING and then by the stroke width: with a 4 px stroke and a 200
        // by 100 view, the path spans 8..192 by 8..92.
        final float stroke = paint.getStrokeWidth();
        rect.inset(stroke, stroke);
        path.addRoundRect(rect, CORNER, CORNER, Path.Direction.CW);

        final PathMeasure pathMeasure = new PathMeasure(path, false);
        //Calculate animation divided in 2 dashes
        length = pathMeasure.getLength() / 2;

        // A dash and a gap that are each half the perimeter give one dash and one gap around the
        // border, and a phase of length starts the path on the gap.
        intervals[0] = intervals[1] = length;
        DashPathEffect pathEffect = new DashPathEffect(intervals, length);
        paint.setPathEffect(pathEffect);
    }

    public void drawRoundRect(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void onDetachedFromWindow() {
        cancelAnimation();
    }

    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            runAnimation();
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            cancelAnimation();
        }
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();

            animator = null;
        }
    }


    public final void runAnimation() {
        // Strips listeners from any previous animator so it no longer advances progress or redraws
        // before the field is replaced.
        resetAnimatorIfNeeded();
        animator = makeAnimator();
        addListeners();

        animator.start();
    }

    public final void resetAnimatorIfNeeded() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * Advances the dash on every animation frame and stops repeating once the animation is canceled
     */
    public final void addListeners() {
        animator.addUpdateListener(animation -> {
            // The animated 0..1 value is ignored, and each frame adds 1.5 to progress, so the
            // speed follows the frame rate rather than the duration.
            progress += SPEED;
            updateAnimation();
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                //Prevent animation from repeating after animation canceled
                animator.setRepeatCount(0);
                animator.removeAllListeners();
            }
        });
    }


    @NonNull
    public final ValueAnimator makeAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public final void updateAnimation() {
        // The phase drops by 1.5 percent of length per frame: with length 200 and progress 30 it
        // is 200 - 30*200/100 = 140, and at progress 100 it reaches 0, half the border further on.
        final DashPathEffect dashPathEffect = new DashPathEffect(intervals, length - progress * length / 100);
        paint.setPathEffect(dashPathEffect);
        // invalidate makes the parent redraw, and the new phase appears only if its onDraw calls
        // drawRoundRect.
        parentView.invalidate();
    }

    public final void setupBorder() {
        Resources res = parentView.getResources();
        paint.setColor(res.getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(res.getDimension(R.dimen.se_sdk_qr_animation_border));
    }
}
