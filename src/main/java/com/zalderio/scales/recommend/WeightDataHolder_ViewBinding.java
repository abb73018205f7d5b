/*
 * Fills WeightDataHolder's five view fields by id from a source view and clears them again on
 * unbind. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type there, fails when the binding is constructed rather than later.
 */
package com.zalderio.scales.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderio.scales.R;

public class WeightDataHolder_ViewBinding<T extends WeightDataHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WeightDataHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightTip = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip, "field 'tvWeightTip'", TextView.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tvWeightUnit'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", RelativeLayout.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWeight = null;
    target.tvWeightTip = null;
    target.tvWeightUnit = null;
    target.llData = null;
    target.tvSummary = null;

    this.target = null;
  }
}
