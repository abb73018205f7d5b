/*
 * Drives its countdown from a single Runnable that the view posts to itself. startCountDown
 * records the end time on the uptime clock and ticks at once. Each tick recomputes the share of
 * time left and the seconds text, invalidates so onDraw redraws the ring from that share, and
 * posts the next tick until no time is left. The counting flag gates every tick; stopCountDown, a
 * tap and detaching from the window clear it and remove the pending tick.
 */
package com.zalderio.scales.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zalderio.scales.R;

/**
 * Round "skip" control of a countdown: a dark disc whose ring shrinks as time runs out, with
 * the whole seconds left written inside. When the time is up it runs the given Runnable once. A
 * tap is a skip, so it stops the countdown before the click listener runs.
 */
public class RoundTextProgressBar extends AppCompatTextView {

    /**
     * Upper bound for the gap between ticks; the last gap is cut down to the time left, so the
     * finish comes on time.
     */
    private static final long TICK_MS = 100;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private long totalMs;
    private long endTime;
    /**
     * Share of the time left, from 1 down to 0.
     */
    private float remainingShare = 1f;
    private Runnable onFinish;
    private boolean counting;

    /**
     * One Runnable instance is posted every time, so removeCallbacks(tick) can find and drop the
     * pending tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    public RoundTextProgressBar(Context context) {
        this(context, null);
    }

    public RoundTextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        discPaint.setColor(ContextCompat.getColor(context, R.color.black_color_50));
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring stroke is 2 dp wide; onDraw also uses this width as the inset that keeps the
        // ring inside the view.
        ringPaint.setStrokeWidth(2 * density);
    }

    /**
     * Starts counting totalMs down from now, replacing any countdown already running.
     */
    public void startCountDown(int totalMs, Runnable onFinish) {
        // Drops any pending tick first, so a restart cannot leave two tick chains running.
        removeCallbacks(tick);
        this.totalMs = totalMs;
        // The uptime clock does not jump when the wall-clock time is changed.
        this.endTime = SystemClock.uptimeMillis() + totalMs;
        this.onFinish = onFinish;
        this.counting = true;
        // The first tick runs at once, so the text and a full ring appear without waiting for
        // TICK_MS.
        onTick();
    }

    public void stopCountDown() {
        counting = false;
        removeCallbacks(tick);
    }

    private void onTick() {
        if (!counting) {
            return;
        }
        // A tick can run late, so the time left is clamped at zero.
        long remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
        // With totalMs of zero, endTime equals now, so the first tick shows an empty ring and
        // finishes at once.
        remainingShare = totalMs > 0 ? (float) remaining / totalMs : 0f;
        // Rounds up to whole seconds: 2300 ms left shows 3, 1 ms shows 1, and 0 shows 0.
        long seconds = (remaining + 999) / 1000;
        setText(getResources().getString(R.string.skip) + "\n"
                + getResources().getString(R.string.splash_countdown_seconds, seconds));
        invalidate();
        if (remaining > 0) {
            postDelayed(tick, Math.min(TICK_MS, remaining));
        } else {
            // Cleared before onFinish runs, so a stray tick returns early and onFinish cannot run
            // twice.
            counting = false;
            if (onFinish != null) {
                onFinish.run();
            }
        }
    }

    @Override
    public boolean performClick() {
        // Stopped before super.performClick, so the click listener runs with no countdown left to
        // fire onFinish.
        stopCountDown();
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting ticks once the view is off screen.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100×80 px view with a 2 px stroke has its centre at (50, 40) and radius 38.
        float radius = Math.min(cx, cy) - inset;
        canvas.drawCircle(cx, cy, radius, discPaint);
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at -90 degrees, the top, and sweeps clockwise by the share left: a share
        // of 0.25 draws the quarter from 12 to 3 o'clock.
        canvas.drawArc(ringBounds, -90, 360f * remainingShare, false, ringPaint);
        // The text is drawn last, on top of the disc and the ring.
        super.onDraw(canvas);
    }
}
