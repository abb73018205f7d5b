package com.zalderio.scales.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zalderio.scales.R;

/**
 * The scan animation: a circle shading from the app colour at the centre to clear at the rim, that
 * grows and fades over and over while it runs. Stopped, it rests at full size.
 */
public class GradientAnimationCircle extends View {

    private static final long PULSE_MS = 1500;
    private static final float MIN_SCALE = 0.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private ValueAnimator animator;
    /**
     * 0 at the start of a pulse, 1 at its end.
     */
    private float progress = 1f;

    public GradientAnimationCircle(Context context) {
        this(context, null);
    }

    public GradientAnimationCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * Starts pulsing; does nothing while it already pulses.
     */
    public void startAnimation() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Stops pulsing and shows the circle at rest.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 1f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) / 2f;
        if (radius > 0) {
            paint.setShader(new RadialGradient(w / 2f, h / 2f, radius, color,
                    Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)), Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * progress;
        paint.setAlpha(animator == null ? 255 : (int) (255 * (1 - 0.7f * progress)));
        canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        canvas.restore();
    }
}
