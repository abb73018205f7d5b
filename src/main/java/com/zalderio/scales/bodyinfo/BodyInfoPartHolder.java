/*
 * A vertical LinearLayout that inflates the body measure panel into itself and fills its status
 * text views from one scale record. setData formats each measure into its view: a kg suffix for
 * weight, muscle and bone, a percent sign for body fat and water, whole numbers for the visceral
 * value and metabolism, and a string resource for body age.
 */
package com.zalderio.scales.bodyinfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.scales.R;

public class BodyInfoPartHolder extends LinearLayout {
    @BindView(R.id.tv_weight_value)
    TextView tvWeightValue;
    @BindView(R.id.tv_weight_status)
    TextView tvWeightStatus;
    @BindView(R.id.tv_bmi_value)
    TextView tvBmiValue;
    @BindView(R.id.tv_bmi_status)
    TextView tvBmiStatus;
    @BindView(R.id.tv_body_fat_value)
    TextView tvBodyFatValue;
    @BindView(R.id.tv_body_fat_status)
    TextView tvBodyFatStatus;
    @BindView(R.id.tv_muscle_value)
    TextView tvMuscleValue;
    @BindView(R.id.tv_muscle_status)
    TextView tvMuscleStatus;
    @BindView(R.id.tv_age_value)
    TextView tvAgeValue;
    @BindView(R.id.tv_age_status)
    TextView tvAgeStatus;
    @BindView(R.id.tv_bone_value)
    TextView tvBoneValue;
    @BindView(R.id.tv_bone_status)
    TextView tvBoneStatus;
    @BindView(R.id.tv_viscera_value)
    TextView tvVisceraValue;
    @BindView(R.id.tv_viscera_status)
    TextView tvVisceraStatus;
    @BindView(R.id.tv_metabolism_value)
    TextView tvMetabolismValue;
    @BindView(R.id.tv_metabolism_status)
    TextView tvMetabolismStatus;
    @BindView(R.id.tv_water_value)
    TextView tvWaterValue;
    @BindView(R.id.tv_water_status)
    TextView tvWaterStatus;

    /**
     * Kept for the string lookup in setData.
     */
    private Context context;

    boolean enabled = true;
    private String label;
    private boolean expanded;
    private View llContent;
    private ExpandableLayout llExpand;

    public BodyInfoPartHolder(Context context) {
        this(context, null);
    }

    public BodyInfoPartHolder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyInfoPartHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        // Inflates the layout with this view as the parent and attaches it, so the child views
        // become children of this holder.
        inflate(context, R.layout.layout_body_info_part, this);
        // Binding has to follow inflation; before it, the required views do not exist and the
        // lookups would fail.
        ButterKnife.bind(this);
    }

    public void refresh() {
    }

    public void setData(HealthScalesData data) {
        // A weight of 70.5 shows as 70.5kg.
        tvWeightStatus.setText(String.format("%skg", data.getWeight()));
        tvBmiStatus.setText(String.valueOf(data.getBmi()));
        // %% writes a literal percent sign, so a value of 22.3 shows as 22.3%.
        tvBodyFatStatus.setText(String.format("%s%%", data.getBfp()));
        tvMuscleStatus.setText(String.format("%skg", data.getMuscle()));

        // Body age goes through a string resource format, so its wording comes from the app's
        // resources.
        tvAgeStatus.setText(context.getString(R.string.info_age_format, data.getBodyAge()));
        tvBoneStatus.setText(String.format("%skg", data.getBones()));
        // The int cast truncates toward zero, so 8.9 shows as 8; the metabolism value below is
        // truncated the same way.
        tvVisceraStatus.setText(String.valueOf((int) data.getVf()));
        tvMetabolismStatus.setText(String.valueOf((int) data.getCal()));
        tvWaterStatus.setText(String.format("%s%%", data.getMoisture()));
    }
}
