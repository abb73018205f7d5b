/*
 * Connects the activity's annotated view fields and tap handlers to views found in a given root
 * view. The constructor looks up each required view by id, stores it in the target's field, and
 * attaches debouncing click listeners for the three tap handlers, keeping its own references to
 * those three views. unbind reverses this: it clears the same eight target fields and the three
 * listeners, then drops the target, so a second call throws.
 */
package com.zalderio.scales.bodyinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderio.scales.R;
import com.zalderio.scales.recommend.WeightDataHolder;
import com.zalderio.scales.widget.linechart.LineChartView;

public class BodyInfoActivity_ViewBinding<T extends BodyInfoActivity> implements Unbinder {
    protected T target;

    private View tvDetailView;
    private View addMemberView;
    private View statusView;

    @UiThread
    public BodyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and typed: a missing id or a view of the wrong class fails here,
        // and the quoted text names the field in that error.
        target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        target.weightDataHolder = Utils.findRequiredViewAsType(source, R.id.weight_data_holder, "field 'weightDataHolder'", WeightDataHolder.class);
        target.llBodyInfo = Utils.findRequiredView(source, R.id.ll_body_info, "field 'llBodyInfo'");
        target.llBodyPart = Utils.findRequiredViewAsType(source, R.id.ll_body_part, "field 'llBodyPart'", BodyInfoPartHolder.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lcv_tend, "field 'lineChart'", LineChartView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // tv_detail is both a bound field and a tap source, so one lookup serves both, and the
        // view is also kept in tvDetailView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onChartDetailClicked'");
        target.tvDetail = view;
        tvDetailView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChartDetailClicked();
            }
        });
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        // These two ids are only tap sources; their views are kept solely so unbind can detach the
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_add_member, "method 'onAddMemberClicked'");
        addMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddMemberClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status, "method 'onGoWeight'");
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoWeight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRecordTime = null;
        target.weightDataHolder = null;
        target.llBodyInfo = null;
        target.llBodyPart = null;
        target.lineChart = null;
        target.scrollView = null;
        target.tvDetail = null;
        target.llEmpty = null;

        // Detaching the listeners stops these views from holding the handler objects that
        // reference the activity.
        tvDetailView.setOnClickListener(null);
        tvDetailView = null;
        addMemberView.setOnClickListener(null);
        addMemberView = null;
        statusView.setOnClickListener(null);
        statusView = null;

        this.target = null;
    }
}
