/*
 * A FrameLayout that animates its own height open and closed. expand measures the full content
 * height at the current width, sets the height to 0 and starts a Scroller from 0 up to that
 * height; collapse starts one from the current height down to 0. run is posted to the view's
 * queue, copies the scroller's x into the layout height each frame and reposts itself until the
 * animation ends, then sets the expanded flag, hiding the view when the end value was 0.
 */
package com.zalderio.scales.bodyinfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ExpandableLayout extends FrameLayout implements Runnable {
    /**
     * Length of both animations in milliseconds.
     */
    public static final int DURATION_MS = 500;
    private boolean expanded;
    // The scroller's x value drives the animated height.
    private Scroller scroller = new Scroller(getContext(), new LinearInterpolator());

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void expand() {
        setVisibility(VISIBLE);
        int width = getWidth();
        // The width falls back to the measured width and then to the parent's width, because a
        // view that has not been laid out yet reports 0.
        if (width <= 0) {
            width = getMeasuredWidth();
        }
        if (width <= 0) {
            width = ((View) getParent()).getWidth();
        }
        // MATCH_PARENT is set only for this measure: with an unspecified height spec, the measured
        // height is the content height. The height is then reset to 0 so the first frame starts
        // closed.
        getLayoutParams().height = LayoutParams.MATCH_PARENT;
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        getLayoutParams().height = 0;
        // Aborting first lets a new call restart from its own start value even mid-animation;
        // expanding during a collapse jumps to height 0 and grows from there.
        scroller.abortAnimation();
        scroller.startScroll(0, 0, getMeasuredHeight(), 0, DURATION_MS);
        post(this);
    }

    public void measureFull() {
        // Measures the content height at the current width without starting an animation, and
        // leaves the height set to MATCH_PARENT.
        getLayoutParams().height = LayoutParams.MATCH_PARENT;
        measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public void collapse() {
        if (getVisibility() == GONE) return;
        scroller.abortAnimation();
        // Starts from the current height and moves by its negative, so a 300 px view animates from
        // 300 down to 0 over DURATION_MS.
        scroller.startScroll(getHeight(), 0, -getHeight(), 0, DURATION_MS);
        post(this);
    }

    public boolean isExpanded() {
        // True only after an expand has finished and while the view is still visible.
        return expanded && getVisibility() == VISIBLE;
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            getLayoutParams().height = scroller.getCurrX();
            setLayoutParams(getLayoutParams());
            post(this);
        } else {
            // A final x of 0 means the last run was a collapse, or an expand of content with no
            // height, so the view is hidden.
            if (scroller.getFinalX() == 0) {
                expanded = false;
                setVisibility(GONE);
            } else {
                expanded = true;
            }
        }
    }
}
