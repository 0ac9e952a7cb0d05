/*
 * Draws an anti-aliased stroked circle with a soft shadow, centred in the canvas it is drawn on.
 * The constructor sets up one Paint with the stroke width, colour and shadow layer. Each draw call
 * reuses that Paint, and setAlpha and setColorFilter change it for later draws.
 */
package com.app.storytimeai.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BorderShadowDrawable extends Drawable {
    private Paint paint;
    private RectF rectF;
    private float strokeWidth;
    private float shadowSize;
    private int shadowColor;
    private int strokeColor;

    public BorderShadowDrawable(float strokeWidth, float shadowSize, int shadowColor, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.shadowSize = shadowSize;
        this.shadowColor = shadowColor;
        this.strokeColor = strokeColor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // The shadow has zero x and y offset, so it spreads evenly around the ring, blurred by
        // shadowSize.
        paint.setShadowLayer(shadowSize, 0, 0, shadowColor);

        rectF = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is pulled in by half the stroke because a stroke is centred on its path. For
        // a 200 by 100 canvas with an 8 px stroke, the radius is 50 - 4 = 46, so the ring's outer
        // edge meets the top and bottom.
        float inset = strokeWidth / 2;
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float radius = Math.min(width, height) / 2 - inset;

        rectF.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the anti-aliased edges and the shadow leave pixels
        // partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
