// Stands in for com.flyco.tablayout.CommonTabLayout of FlycoTabLayout_Lib (not served by Maven
// Central): only what this project uses, written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A fixed tab bar. Its tabs sit in the row mTabsContainer, which TabLayoutUtils reaches by
 * reflection to adjust their margins.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
