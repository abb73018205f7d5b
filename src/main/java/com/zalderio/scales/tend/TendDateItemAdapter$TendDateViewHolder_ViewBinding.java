/*
 * Binds and clears the two views of a per-day list row: the date text and the container that holds
 * the day's entry views. Both lookups are required, so the row layout must contain both ids with
 * matching view types.
 */
package com.zalderio.scales.tend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderio.scales.R;

public class TendDateItemAdapter$TendDateViewHolder_ViewBinding<T extends TendDateItemAdapter.TendDateViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TendDateItemAdapter$TendDateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.llRoot = null;

    this.target = null;
  }
}
