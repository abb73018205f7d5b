package com.zalderio.scales.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.zalderio.scales.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker at the bottom of the screen: a title, one or more wheels side by side, and cancel and
 * confirm buttons. Confirm hands the wheels, in the order they were added, to the listener and
 * closes the dialog; cancel only closes it.
 */
public class PickDataDialog extends AppCompatDialog {

    private final TextView titleView;
    private final LinearLayout wheelContainer;
    private final List<WheelView> wheelViews = new ArrayList<>();
    private OnConfirmListener confirmListener;

    public PickDataDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pick_data);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleView = (TextView) findViewById(R.id.tv_pick_title);
        wheelContainer = (LinearLayout) findViewById(R.id.ll_pick_wheels);
        findViewById(R.id.btn_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_pick_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(wheelViews);
                }
                dismiss();
            }
        });
    }

    public PickDataDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PickDataDialog addWheel(List<String> items, int selectedIndex) {
        return addWheel(items, selectedIndex, false);
    }

    /**
     * Adds a wheel to the right of the others, turned to selectedIndex. A cyclic wheel runs on from
     * its last item to its first.
     */
    public PickDataDialog addWheel(List<String> items, int selectedIndex, boolean cyclic) {
        WheelView wheelView = new WheelView(getContext());
        wheelView.setItems(items);
        wheelView.setCyclic(cyclic);
        wheelView.setCurrentItem(selectedIndex);
        wheelContainer.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheelViews.add(wheelView);
        return this;
    }

    public PickDataDialog setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(List<WheelView> wheelViews);
    }
}
