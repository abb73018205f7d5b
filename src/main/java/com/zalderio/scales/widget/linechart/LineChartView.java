/*
 * Lays point i out at x = centre of view + i·step − offset, so an offset of selectedIndex·step
 * puts the selected point in the middle; every change of offset goes through moveTo, which clamps
 * it, picks the nearest point as the selection and tells the listener. Touches move offset
 * directly while dragging; on release the view either flings with the OverScroller, marking
 * settling so computeScroll snaps once the fling ends, or calls settle to animate to one point.
 * computeScroll feeds scroller positions back into moveTo. Heights come from the lowest and
 * highest values of all points, so the vertical scale stays fixed while scrolling.
 */
package com.zalderio.scales.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.common.basecomponent.util.DisplayUtils;
import com.zalderio.scales.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through the chart points, one point per step from left to right. The selected point sits
 * in the middle of the view, marked and with its display text in a bubble above it. Dragging or
 * flinging sideways moves the points under the middle, and the view settles on the nearest one,
 * which becomes the selected point; a tap selects the tapped point.
 */
public class LineChartView extends View {

    /**
     * Told when the user moves the selection to another point.
     */
    public interface OnValueChangeListener {
        /**
         * position is the index into the view's list and point is the entry at that index; called
         * from moveTo during drags and animations, never from setData.
         */
        void onValueChange(ChartPoint point, int position);
    }

    /**
     * setData copies the caller's list into this one; getData hands out this list itself.
     */
    private final List<ChartPoint> points = new ArrayList<>();
    /**
     * Kept between 0 and the last index; with no points it is 0.
     */
    private int selectedIndex;
    private boolean onlyShowSelected = true;
    private OnValueChangeListener listener;

    /**
     * Horizontal scroll position in px: the selected point is at offset / step.
     */
    private float offset;
    /**
     * Distance between neighbouring points, 56 dp.
     */
    private final float step;
    /**
     * Space kept above the highest point for the bubble; bottomSpace keeps room for the date row.
     */
    private final float topSpace;
    private final float bottomSpace;
    private final float dotRadius;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bubble = new RectF();

    /**
     * Animates only x; the y arguments are always 0.
     */
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set only once a move passes the touch slop and is more sideways than vertical; until then
     * moves do not scroll.
     */
    private boolean dragging;
    /**
     * True while a fling runs, so computeScroll knows to snap to a point when it ends.
     */
    private boolean settling;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        step = DisplayUtils.dp2px(getContext(), 56);
        topSpace = DisplayUtils.dp2px(getContext(), 40);
        bottomSpace = DisplayUtils.dp2px(getContext(), 28);
        dotRadius = DisplayUtils.dp2px(getContext(), 4);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 2));
        linePaint.setColor(getResources().getColor(R.color.colorPrimary));
        dotPaint.setColor(getResources().getColor(R.color.colorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        bubblePaint.setColor(getResources().getColor(R.color.colorAccent));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows the points, oldest first, with the point at selectedIndex selected and in the middle.
     */
    public void setData(List<ChartPoint> data, int selectedIndex) {
        // Null data leaves the chart empty.
        points.clear();
        if (data != null) {
            points.addAll(data);
        }
        // Any fling or settle still running is stopped so it cannot move the new data.
        scroller.forceFinished(true);
        settling = false;
        // Example with 5 points: 9 becomes 4 and -2 becomes 0; with no points the result is 0.
        this.selectedIndex = Math.max(0, Math.min(selectedIndex, points.size() - 1));
        // Jumps to the point without animation and without telling the listener.
        offset = this.selectedIndex * step;
        invalidate();
    }

    public List<ChartPoint> getData() {
        return points;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * true: only the selected point shows a text; false: every other point shows its value text
     * above it too.
     */
    public void setOnlyShowSelected(boolean onlyShowSelected) {
        this.onlyShowSelected = onlyShowSelected;
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the default rule; height is 180 dp unless the parent's spec fixes or
        // limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(DisplayUtils.dp2px(getContext(), 180), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }
        // Min and max run over all points, not only the visible ones.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (ChartPoint point : points) {
            min = Math.min(min, point.getValue());
            max = Math.max(max, point.getValue());
        }
        float top = getPaddingTop() + topSpace;
        float bottom = getHeight() - getPaddingBottom() - bottomSpace;
        float centerX = getWidth() / 2f;

        path.reset();
        for (int i = 0; i < points.size(); i++) {
            // Example: with offset 2·step, point 2 lands on the centre and point 3 one step to its
            // right.
            float x = centerX + i * step - offset;
            float y = valueY(points.get(i).getValue(), min, max, top, bottom);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // The line is drawn before the dots, so the dots cover it.
        canvas.drawPath(path, linePaint);

        // Date baseline sits a third of bottomSpace above the bottom padding.
        float dateY = getHeight() - getPaddingBottom() - bottomSpace / 3;
        for (int i = 0; i < points.size(); i++) {
            ChartPoint point = points.get(i);
            float x = centerX + i * step - offset;
            float y = valueY(point.getValue(), min, max, top, bottom);
            boolean selected = i == selectedIndex;
            canvas.drawCircle(x, y, selected ? dotRadius * 2 : dotRadius, selected ? bubblePaint : dotPaint);
            // The colour is set again for each point because the bubble and the value text change
            // textPaint's colour.
            textPaint.setColor(getResources().getColor(selected ? R.color.colorAccent : R.color.common_text_grey_color));
            if (point.getDate() != null) {
                canvas.drawText(point.getDate(), x, dateY, textPaint);
            }
            if (selected) {
                drawBubble(canvas, point.getDisplayText(), x, y);
            } else if (!onlyShowSelected && point.getValueText() != null) {
                textPaint.setColor(getResources().getColor(R.color.common_text_color));
                // Value text sits two dot radii above the point.
                canvas.drawText(point.getValueText(), x, y - dotRadius * 2, textPaint);
            }
        }
    }

    private void drawBubble(Canvas canvas, String text, float x, float y) {
        if (text == null) {
            return;
        }
        // Half of the text width plus 8 dp of padding on each side.
        float halfWidth = textPaint.measureText(text) / 2 + DisplayUtils.dp2px(getContext(), 8);
        // Three dot radii above the point, clear of the selected dot, whose radius is two.
        float bottom = y - dotRadius * 3;
        bubble.set(x - halfWidth, bottom - DisplayUtils.dp2px(getContext(), 24), x + halfWidth, bottom);
        canvas.drawRoundRect(bubble, DisplayUtils.dp2px(getContext(), 4), DisplayUtils.dp2px(getContext(), 4), bubblePaint);
        textPaint.setColor(getResources().getColor(R.color.white));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Moves the baseline down by half of ascent plus descent so the text is centred vertically
        // in the bubble.
        canvas.drawText(text, x, bubble.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    /**
     * Highest value at top, lowest at bottom; equal values sit in the middle.
     */
    private static float valueY(float value, float min, float max, float top, float bottom) {
        // A single point, or all values equal, gives a range of zero, which would divide by zero
        // below.
        if (max - min <= 0) {
            return (top + bottom) / 2;
        }
        // Example: min 50, max 70 and value 60 give the point halfway between bottom and top.
        return bottom - (value - min) / (max - min) * (bottom - top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to show, touches are not consumed and go on to other views.
        if (points.isEmpty()) {
            return false;
        }
        // Obtained on the first event of a gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger coming down catches any running fling or settle where it is.
                scroller.forceFinished(true);
                settling = false;
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                // Consuming the down event is what makes the later move and up events arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop
                        && Math.abs(x - downX) > Math.abs(event.getY() - downY)) {
                    // A sideways drag belongs to the chart, not to a scrolling parent.
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger right lowers the offset and brings earlier points to the
                    // middle.
                    moveTo(offset - (x - lastX));
                }
                // Updated even before dragging starts, so the first drag step counts only the
                // movement since the previous event, not the whole slop.
                lastX = x;
                return true;
            // For a tap, point i sits at centre + i·step − offset, so i = (tap x − centre +
            // offset) / step, rounded: a tap one step right of the middle selects the next point.
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in px per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because a leftward swipe must raise the offset;
                        // the fling stays between the first and last point.
                        scroller.fling((int) offset, 0, (int) -velocity, 0, 0, (int) maxOffset(), 0, 0);
                        settling = true;
                        postInvalidateOnAnimation();
                    } else {
                        // A slow release snaps to the nearest point.
                        settle(Math.round(offset / step));
                    }
                } else {
                    // A tap: the point nearest the tap comes to the middle.
                    settle(Math.round((event.getX() - getWidth() / 2f + offset) / step));
                }
                releaseTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest point as well.
                settle(Math.round(offset / step));
                releaseTracker();
                return true;
        }
        // Any other action is consumed too.
        return true;
    }

    private void releaseTracker() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Animates to the given point, which becomes the selected one.
     */
    private void settle(int index) {
        // Clamped, so a tap beyond either end settles on the first or last point.
        index = Math.max(0, Math.min(index, points.size() - 1));
        // Cleared so computeScroll does not settle again when this animation ends.
        settling = false;
        scroller.forceFinished(true);
        // Scrolls from the current offset to index·step over 200 ms.
        scroller.startScroll((int) offset, 0, (int) (index * step - offset), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame goes through moveTo, so the selection and listener update as the
            // animation passes points.
            moveTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (settling) {
            // The fling has ended between two points: snap to the nearer one.
            settle(Math.round(offset / step));
        }
    }

    private void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        // Nearest point to the middle: an offset of 1.6 steps selects point 2.
        int index = Math.round(offset / step);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onValueChange(points.get(index), index);
            }
        }
        invalidate();
    }

    private float maxOffset() {
        // Offset at which the last point sits in the middle.
        return (points.size() - 1) * step;
    }

}
