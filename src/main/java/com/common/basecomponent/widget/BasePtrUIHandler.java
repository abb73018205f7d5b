package com.common.basecomponent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Base pull-to-refresh header: a FrameLayout that a PtrFrameLayout shows above its content and
 * tells of each stage of the pull.
 */
public abstract class BasePtrUIHandler extends FrameLayout implements PtrUIHandler {

    public BasePtrUIHandler(Context context) {
        super(context);
    }

    public BasePtrUIHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePtrUIHandler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
