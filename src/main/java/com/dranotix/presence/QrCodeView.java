/*
 * Base view of the secure-entry codes: draws the animated dashed border of QRCodeAnimator around
 * whatever a subclass draws, resets the border when the size changes, and runs the border
 * animation only while the view is visible.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QrCodeView extends View {

    protected final QRCodeAnimator qrCodeAnimator;
    private boolean animationEnabled = false;

    public QrCodeView(Context context) {
        this(context, null);
    }

    public QrCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        qrCodeAnimator = new QRCodeAnimator(this);
    }

    /** Starts the border animation now (if visible) and on every later visibility change. */
    public void enableAnimation() {
        animationEnabled = true;
        qrCodeAnimator.onVisibilityChanged(getVisibility());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        qrCodeAnimator.resetAnimation(w, h);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (animationEnabled) {
            qrCodeAnimator.drawRoundRect(canvas);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animationEnabled && qrCodeAnimator != null) {
            qrCodeAnimator.onVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        qrCodeAnimator.onDetachedFromWindow();
    }
}
