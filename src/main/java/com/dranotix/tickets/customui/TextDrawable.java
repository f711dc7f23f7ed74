package com.dranotix.tickets.customui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drawable that draws a short text, such as the two-letter team avatar of BrandLogoHelper. The text
 * is laid out on one line with the given size, color and alignment; the intrinsic size is the
 * laid-out text's size, so a LayerDrawable can center it by its insets.
 */
public class TextDrawable extends android.graphics.drawable.Drawable {

    private final Resources resources;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    @Nullable
    private StaticLayout textLayout;

    public TextDrawable(Context context) {
        resources = context.getResources();
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics()));
    }

    public void setText(@Nullable CharSequence text) {
        this.text = text == null ? "" : text;
        measure();
    }

    /** Size in the given TypedValue unit, e.g. COMPLEX_UNIT_PX. */
    public void setTextSize(int unit, float size) {
        textPaint.setTextSize(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        measure();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    public void setTextAlign(Layout.Alignment align) {
        textAlign = align;
        measure();
    }

    private void measure() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(width, 1))
                .setAlignment(textAlign)
                .setIncludePad(false)
                .build();
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return textLayout == null ? -1 : textLayout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return textLayout == null ? -1 : textLayout.getHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (textLayout == null) {
            return;
        }
        Rect bounds = getBounds();
        int save = canvas.save();
        // The text is drawn at the bounds' top-left corner, at its laid-out size.
        canvas.translate(bounds.left, bounds.top);
        textLayout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
