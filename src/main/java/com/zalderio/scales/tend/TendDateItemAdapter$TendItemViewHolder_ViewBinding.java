/*
 * Binds the four text views of one measurement entry (its time, weight, body fat and muscle
 * values) and clears them on unbind. Lookups search only under the given source view, so each id
 * must be present there as a TextView, or construction fails.
 */
package com.zalderio.scales.tend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderio.scales.R;

public class TendDateItemAdapter$TendItemViewHolder_ViewBinding<T extends TendDateItemAdapter.TendItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TendDateItemAdapter$TendItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tvFat'", TextView.class);
    target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tv_muscle, "field 'tvMuscle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvWeight = null;
    target.tvFat = null;
    target.tvMuscle = null;

    this.target = null;
  }
}
