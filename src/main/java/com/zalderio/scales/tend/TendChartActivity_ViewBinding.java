/*
 * Looks up the trend screen's four views by id, writes them into its fields, and wires the back
 * icon to onBackClicked; unbind reverses all of this. The lookups are required, so a missing id or
 * a wrong view type fails during construction.
 */
package com.zalderio.scales.tend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderio.scales.R;
import com.zalderio.scales.widget.linechart.LineChartView;

public class TendChartActivity_ViewBinding<T extends TendChartActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener set here.
   */
  private View ivBackView;

  @UiThread
  public TendChartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rdgType = Utils.findRequiredViewAsType(source, R.id.rdg_type, "field 'rdgType'", RadioGroup.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChartView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onBackClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rdgType = null;
    target.lineChart = null;
    target.recycle = null;
    target.llContent = null;

    // Clearing the listener stops the back view from holding the activity through the anonymous
    // callback.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
