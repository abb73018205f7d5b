/*
 * Draws a stroked arc whose sweep grows with progress, starting at the top and running clockwise.
 * setProgress clamps the value and asks for a redraw.
 */
package com.zalderio.basebusiness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalderio.basebusiness.R;

/**
 * Shows how far a pull has gone: an arc that closes into a full ring at progress 1.
 */
public class PulltorefreshAnimationView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public PulltorefreshAnimationView(Context context) {
        this(context, null);
    }

    public PulltorefreshAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * @param progress 0 (nothing pulled) to 1 (far enough to refresh)
     */
    public void setProgress(float progress) {
        // For example, 1.4 becomes 1 (a full ring) and -0.2 becomes 0 (no arc).
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is half the stroke width because the stroke is centred on the path, so this
        // keeps it inside the view.
        float inset = paint.getStrokeWidth() / 2;
        // The ring fits the smaller side and is centred along the larger one. For example, in a
        // 100×60 view it is 60 wide and shifted 20 to the right.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        bounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        // -90 degrees is twelve o'clock, so progress 0.25 sweeps 90 degrees, from the top to three
        // o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, paint);
    }
}
