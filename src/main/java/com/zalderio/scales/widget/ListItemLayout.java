/*
 * Makes a horizontal, vertically centred, clickable row by inflating layout_list_item into itself;
 * the label is set once from the itemLabel attribute while the row is built, and afterwards
 * callers change only the value text through setValue.
 */
package com.zalderio.scales.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalderio.scales.R;

/**
 * A clickable row with a label on the left (attribute itemLabel in the layout) and the chosen
 * value on the right.
 */
public class ListItemLayout extends LinearLayout {

    private final TextView valueView;

    public ListItemLayout(Context context) {
        this(context, null);
    }

    public ListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The layout is inflated with this row as its parent, so its views become children of the
        // row and the findViewById calls below can find them.
        inflate(context, R.layout.layout_list_item, this);
        // Kept in a field so setValue can reach the value view without searching again.
        valueView = (TextView) findViewById(R.id.tv_item_value);

        // When attrs is null, as from the one-argument constructor, itemLabel is not found and the
        // label gets no text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItemLayout);
        ((TextView) findViewById(R.id.tv_item_label)).setText(a.getString(R.styleable.ListItemLayout_itemLabel));
        // The TypedArray is recycled as soon as the label is read.
        a.recycle();
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
