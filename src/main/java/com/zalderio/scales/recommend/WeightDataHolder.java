/*
 * Shows one weighing result as a vertical card with the weight number, an optional health-category
 * label, the unit and an optional rich-text summary. The constructor inflates the card's own
 * layout and binds its child views, so the child fields are usable only after construction.
 * Callers then push data through bindData, which falls back to a placeholder state when the data
 * is null.
 */
package com.zalderio.scales.recommend;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.scales.R;

public class WeightDataHolder extends LinearLayout {

    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_weight_tip)
    TextView tvWeightTip;
    @BindView(R.id.tv_weight_unit)
    TextView tvWeightUnit;
    @BindView(R.id.ll_data)
    RelativeLayout llData;
    @BindView(R.id.tv_summary)
    TextView tvSummary;

    public WeightDataHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightDataHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The children are inflated into this view itself, so bind must come after the inflate,
        // because it looks the children up by id inside this view.
        inflate(context, R.layout.layout_weight_data, this);
        ButterKnife.bind(this);
        llData.setBackgroundResource(R.drawable.bg_360_xiala_one);
    }

    public void reset() {
    }

    public void bindData(HealthScalesData data) {
        if (data != null) {
            tvWeight.setText(String.valueOf(data.getWeight()));
            int type = data.getHealthType();
            // Only a positive health type gets a label; a zero or negative type clears it.
            tvWeightTip.setText(type > 0 ? data.getHealthTypeStr() : "");
            tvWeightUnit.setVisibility(VISIBLE);
            showSummary(data.getHealthDesc());
        } else {
            // With null data the card shows "--" and hides the unit and the summary.
            tvWeight.setText("--");
            tvWeightTip.setText("");
            tvWeightUnit.setVisibility(GONE);
            tvSummary.setVisibility(GONE);
        }
    }

    /**
     * Wraps the whole text in the base color and splits it around each bold pair so that bold runs
     * show in white. For example, "a <b>b</b>" becomes a base-colored "a ", a white bold "b", then
     * an empty base run. Null or empty text hides the view.
     */
    public void showSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            tvSummary.setVisibility(GONE);
        } else {
            summary = "<font color=\"#ECFFFD\">" + summary + "</font>";
            summary = summary.replace("<b>", "</font><b><font color=\"#ffffff\">");
            summary = summary.replace("</b>", "</font></b><font color=\"#ECFFFD\">");
            tvSummary.setText(Html.fromHtml(summary));
            tvSummary.setVisibility(VISIBLE);
        }
    }
}
