/*
 * Finds each of the panel's eighteen value and status text views by id in a given root view and
 * stores it in the matching field of the holder. unbind sets those same eighteen fields back to
 * null and drops the holder. This pairing is the only link between the holder's fields and its
 * inflated layout: setData relies on the fields being filled by the constructor, and after unbind
 * any further use of them would meet null.
 */
package com.zalderio.scales.bodyinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderio.scales.R;

public class BodyInfoPartHolder_ViewBinding<T extends BodyInfoPartHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BodyInfoPartHolder_ViewBinding(T target, View source) {
    // The target is kept so unbind can later clear the fields of the same object.
    this.target = target;

    // Each lookup is required and typed: a missing id or a view that is not a TextView fails here,
    // and the quoted text names the field in that error.
    target.tvWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
    target.tvWeightStatus = Utils.findRequiredViewAsType(source, R.id.tv_weight_status, "field 'tvWeightStatus'", TextView.class);
    target.tvBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBmiValue'", TextView.class);
    target.tvBmiStatus = Utils.findRequiredViewAsType(source, R.id.tv_bmi_status, "field 'tvBmiStatus'", TextView.class);
    target.tvBodyFatValue = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_value, "field 'tvBodyFatValue'", TextView.class);
    target.tvBodyFatStatus = Utils.findRequiredViewAsType(source, R.id.tv_body_fat_status, "field 'tvBodyFatStatus'", TextView.class);
    target.tvMuscleValue = Utils.findRequiredViewAsType(source, R.id.tv_muscle_value, "field 'tvMuscleValue'", TextView.class);
    target.tvMuscleStatus = Utils.findRequiredViewAsType(source, R.id.tv_muscle_status, "field 'tvMuscleStatus'", TextView.class);
    target.tvAgeValue = Utils.findRequiredViewAsType(source, R.id.tv_age_value, "field 'tvAgeValue'", TextView.class);
    target.tvAgeStatus = Utils.findRequiredViewAsType(source, R.id.tv_age_status, "field 'tvAgeStatus'", TextView.class);
    target.tvBoneValue = Utils.findRequiredViewAsType(source, R.id.tv_bone_value, "field 'tvBoneValue'", TextView.class);
    target.tvBoneStatus = Utils.findRequiredViewAsType(source, R.id.tv_bone_status, "field 'tvBoneStatus'", TextView.class);
    target.tvVisceraValue = Utils.findRequiredViewAsType(source, R.id.tv_viscera_value, "field 'tvVisceraValue'", TextView.class);
    target.tvVisceraStatus = Utils.findRequiredViewAsType(source, R.id.tv_viscera_status, "field 'tvVisceraStatus'", TextView.class);
    target.tvMetabolismValue = Utils.findRequiredViewAsType(source, R.id.tv_metabolism_value, "field 'tvMetabolismValue'", TextView.class);
    target.tvMetabolismStatus = Utils.findRequiredViewAsType(source, R.id.tv_metabolism_status, "field 'tvMetabolismStatus'", TextView.class);
    target.tvWaterValue = Utils.findRequiredViewAsType(source, R.id.tv_water_value, "field 'tvWaterValue'", TextView.class);
    target.tvWaterStatus = Utils.findRequiredViewAsType(source, R.id.tv_water_status, "field 'tvWaterStatus'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the holder stop referencing its child views; the order of these
    // assignments does not matter.
    target.tvWeightValue = null;
    target.tvWeightStatus = null;
    target.tvBmiValue = null;
    target.tvBmiStatus = null;
    target.tvBodyFatValue = null;
    target.tvBodyFatStatus = null;
    target.tvMuscleValue = null;
    target.tvMuscleStatus = null;
    target.tvAgeValue = null;
    target.tvAgeStatus = null;
    target.tvBoneValue = null;
    target.tvBoneStatus = null;
    target.tvVisceraValue = null;
    target.tvVisceraStatus = null;
    target.tvMetabolismValue = null;
    target.tvMetabolismStatus = null;
    target.tvWaterValue = null;
    target.tvWaterStatus = null;

    // Dropping the target makes this binding single-use.
    this.target = null;
  }
}
