// Stands in for com.bigkoo.pickerview.lib.WheelView of the pickerview library (com.bigkoo:pickerview,
// not served by Maven Central): a small working wheel of strings with only the members this
// project calls.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. The item on the centre line is the current one; the items around it
 * are drawn above and below. A drag turns the wheel, a fling keeps it turning, and it always comes
 * to rest on an item. A cyclic wheel runs on from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Rows shown at once; odd, so the current item sits in the middle.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private boolean cyclic;
    /**
     * How far the wheel has turned, in pixels: item i is current at i * itemHeight.
     */
    private float offset;
    private final int itemHeight;
    private final Paint textPaint;
    private final Paint currentPaint;
    private final Paint linePaint;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFF757575);
        currentPaint = new Paint(textPaint);
        currentPaint.setColor(0xFF333333);
        currentPaint.setFakeBoldText(true);
        linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 44));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows these items; the current item is kept within them.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        setCurrentItem(getCurrentItem());
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Turns the wheel to this item at once, stopping any turn in progress.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = (float) index * itemHeight;
        clampOffset();
        invalidate();
    }

    /**
     * The index of the item nearest the centre line.
     */
    public int getCurrentItem() {
        return indexOf(Math.round(offset / itemHeight));
    }

    private int indexOf(int position) {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    private void clampOffset() {
        if (!cyclic) {
            offset = Math.max(0, Math.min(offset, (float) Math.max(0, items.size() - 1) * itemHeight));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, currentPaint.measureText(item));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int first = (int) Math.floor(offset / itemHeight);
        float shift = offset - (float) first * itemHeight;
        int current = Math.round(offset / itemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int position = first - half; position <= first + half; position++) {
            if (!cyclic && (position < 0 || position >= items.size())) {
                continue;
            }
            Paint paint = position == current ? currentPaint : textPaint;
            float rowCenter = centerY + (float) (position - first) * itemHeight - shift;
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(items.get(indexOf(position)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                clampOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, items.size() - 1) * itemHeight;
                    scroller.fling(0, Math.round(offset), 0, -velocity, 0, 0, min, max);
                    invalidate();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }

    /**
     * Turns the wheel the short way onto the nearest item.
     */
    private void settle() {
        int target = Math.round(offset / itemHeight) * itemHeight;
        int distance = target - Math.round(offset);
        if (distance != 0) {
            scroller.startScroll(0, Math.round(offset), 0, distance, 200);
        } else {
            offset = target;
        }
        invalidate();
    }
}
