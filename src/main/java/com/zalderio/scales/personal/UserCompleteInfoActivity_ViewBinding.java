/*
 * Connects UserCompleteInfoActivity to its layout using ButterKnife's helpers. The constructor
 * finds each of the four views by id, stores it in the matching field of the activity and attaches
 * a click listener that calls the activity's handler. It also keeps its own reference to each view
 * so that unbind can remove those listeners and clear the activity's fields and the views.
 */
package com.zalderio.scales.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderio.scales.R;
import com.zalderio.scales.widget.ListItemLayout;

public class UserCompleteInfoActivity_ViewBinding<T extends UserCompleteInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the next three views are kept only so unbind can detach their click listeners.
   */
  private View genderView;

  private View birthView;

  private View heightView;

  private View startWeightView;

  @UiThread
  public UserCompleteInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.li_gender, "field 'liGender' and method 'onGenderClicked'");
    target.liGender = Utils.castView(view, R.id.li_gender, "field 'liGender'", ListItemLayout.class);
    genderView = view;
    // The debouncing listener ignores repeated taps that arrive too close together, so a fast
    // double tap does not open the gender picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_birth, "field 'liBirth' and method 'onBirthClicked'");
    target.liBirth = Utils.castView(view, R.id.li_birth, "field 'liBirth'", ListItemLayout.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_height, "field 'liHeight' and method 'onHeightClicked'");
    target.liHeight = Utils.castView(view, R.id.li_height, "field 'liHeight'", ListItemLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeightClicked();
      }
    });
    // Same steps for the start button; the field is cast to TextView because the activity toggles
    // its enabled state.
    view = Utils.findRequiredView(source, R.id.tv_start_weight, "field 'tvStartWeight' and method 'onStartWeightClicked'");
    target.tvStartWeight = Utils.castView(view, R.id.tv_start_weight, "field 'tvStartWeight'", TextView.class);
    startWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartWeightClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liGender = null;
    target.liBirth = null;
    target.liHeight = null;
    target.tvStartWeight = null;

    // Each listener is an anonymous class holding the activity, so clearing them removes the
    // views' references back to the destroyed activity.
    genderView.setOnClickListener(null);
    genderView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    startWeightView.setOnClickListener(null);
    startWeightView = null;

    this.target = null;
  }
}
