/*
 * Builds a title bar entirely in code: a RelativeLayout at least 48 dp tall holding a square back
 * button on the left and a title centred in the bar. setTitle and showBack return the bar itself,
 * so calls chain. The back button reaches the activity through the view's context and calls
 * onBackPressed on it.
 */
package com.common.basecomponent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.basecomponent.R;
import com.common.basecomponent.util.DisplayUtils;

/**
 * The title bar: a back button on the left and a centred title. A tap on back is a back press of
 * the hosting activity.
 */
public class ToolBarEx extends RelativeLayout {

    /**
     * Title styles: dark title on a light bar, or light title on the app colour.
     */
    public static final int STYLE_DARK = 1;
    /**
     * setTitleStyle treats any value other than STYLE_LIGHT, including unknown ones, as the dark
     * style.
     */
    public static final int STYLE_LIGHT = 4;

    private ImageView backImageView;
    private TextView titleView;

    public ToolBarEx(Context context) {
        this(context, null);
    }

    public ToolBarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same 48 dp is the bar's minimum height and the back button's width and height, so
        // the button is a square spanning that height.
        int height = DisplayUtils.dp2px(context, 48);
        setMinimumHeight(height);

        backImageView = new ImageView(context);
        backImageView.setImageResource(R.drawable.btn_back_selector);
        backImageView.setContentDescription(context.getString(R.string.back));
        // CENTER draws the icon at its own size in the middle of the square touch area.
        backImageView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backImageView, backParams);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is checked at tap time; when it is not an Activity itself, such as a
                // wrapping context, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space beside the button, so a long
        // title can reach under the button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        // Each bar starts dark; callers change it with setTitleStyle after construction.
        setTitleStyle(STYLE_DARK);
    }

    public ToolBarEx setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public ToolBarEx showBack(boolean show) {
        // GONE and VISIBLE do not move the title, which is placed against the parent rather than
        // the button.
        backImageView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * Callers can use this to change the icon or to replace the click listener that presses back.
     */
    public ImageView getBackImageView() {
        return backImageView;
    }

    public void setTitleStyle(int style) {
        if (style == STYLE_LIGHT) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            titleView.setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.WHITE);
            titleView.setTextColor(getResources().getColor(R.color.common_text_color));
        }
    }
}
