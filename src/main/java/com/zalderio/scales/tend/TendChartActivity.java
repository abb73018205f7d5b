/*
 * Shows a trend screen for a list of per-day records passed in the launching intent: a line chart
 * of one measure (weight, body fat or muscle) above a list of the same days. Records arrive newest
 * first and the chart is built oldest to newest, so positions are mirrored when a chart selection
 * scrolls the list. Long-pressing a list entry asks for confirmation, then deletes the entry from
 * history and from the list, redraws the chart and posts update events. When no entry remains, the
 * screen closes.
 */
package com.zalderio.scales.tend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.analytics.Analytics;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.HealthScalesStatData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.history.WeightHistory;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.R;
import com.zalderio.scales.widget.MessageDialog;
import com.zalderio.scales.widget.StasticScrollListener;
import com.zalderio.scales.widget.linechart.ChartPoint;
import com.zalderio.scales.widget.linechart.LineChartView;

import java.util.ArrayList;
import java.util.List;

public class TendChartActivity extends CommonBaseActivity implements TendDateItemAdapter.TendItemListener {


    @BindView(R.id.line_chart)
    LineChartView lineChart;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rdg_type)
    RadioGroup rdgType;
    /**
     * This is handed to the adapter as its data list, and the chart is rebuilt from it after each
     * deletion.
     */
    private ArrayList<HealthScalesStatData> records;
    /**
     * Reused across chart redraws; each show method clears it before refilling it.
     */
    private List<ChartPoint> chartPoints;
    private UserInfoData userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tend_chart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without a record list the screen has nothing to show, so it closes at once.
        records = getIntent().getParcelableArrayListExtra("request_key");
        if (records == null) {
            finish();
            return;
        }
        UserInfoData curUser = UserPrefs.getUserInfo();
        if (userInfo == null) {
            userInfo = curUser;
        }
        lineChart.setOnlyShowSelected(false);
        chartPoints = new ArrayList<>();
        rdgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                Analytics.trackEvent(context, "{\"event_id\":610003,\"event_name\":\"点击分类\",\"action_type\":\"点击\"}");
                showChartType(checkedId);
            }
        });
        // Checking the default button fires the listener, which logs the click event and draws the
        // weight chart. The listener and chartPoints must therefore be set up before this call.
        rdgType.check(R.id.tv_weight);
        setupRecycler();
        lineChart.setOnValueChangeListener(new LineChartView.OnValueChangeListener() {
            @Override
            public void onValueChange(ChartPoint chartPoint, int position) {
                // the list is newest first while the chart runs oldest to newest
                recycle.scrollToPosition(records.size() - 1 - position);
            }
        });

    }

    /**
     * An id other than these three leaves the chart as it is.
     */
    private void showChartType(@IdRes int checkedId) {
        switch (checkedId) {
            case R.id.tv_weight:
                showWeightChart();
                break;
            case R.id.tv_fat:
                showFatChart();
                break;
            case R.id.tv_muscle:
                showMuscleChart();
                break;
        }
    }

    /**
     * Walks the records from last to first so the chart runs oldest to newest, taking the first
     * measurement of each day, then preselects the newest point. For example, with three days the
     * newest day, records index 0, becomes chart position 2.
     */
    private void showWeightChart() {
        chartPoints.clear();
        HealthScalesStatData item;
        ChartPoint point;
        float weight;
        for (int i = records.size() - 1; i >= 0; i--) {
            item = records.get(i);
            point = new ChartPoint();
            point.setDate(DateFormat.format("MM/dd", item.getDataTime()).toString());
            weight = item.getDataList().get(0).getWeight();
            // String.format("%skg", 62.5f) gives "62.5kg".
            point.setDisplayText(String.format("%skg", weight));
            point.setValueText(String.valueOf(weight));
            point.setValue(weight);
            chartPoints.add(point);
        }
        lineChart.setData(chartPoints, chartPoints.size() - 1);
    }

    /**
     * Makes the same walk as the weight chart, reading getBfp from each day's first entry.
     */
    private void showFatChart() {
        chartPoints.clear();
        HealthScalesStatData item;
        ChartPoint point;
        float fat;
        for (int i = records.size() - 1; i >= 0; i--) {
            item = records.get(i);
            point = new ChartPoint();
            point.setDate(DateFormat.format("MM/dd", item.getDataTime()).toString());
            fat = item.getDataList().get(0).getBfp();
            // The doubled percent sign prints a literal one, so a value of 20.1 shows as "20.1%".
            point.setDisplayText(String.format("%s%%", fat));
            point.setValueText(String.valueOf(fat));
            point.setValue(fat);
            chartPoints.add(point);
        }
        lineChart.setData(chartPoints, chartPoints.size() - 1);
    }

    /**
     * Makes the same walk again, this time for the muscle value, shown in kg.
     */
    private void showMuscleChart() {
        chartPoints.clear();
        HealthScalesStatData item;
        ChartPoint point;
        float muscle;
        for (int i = records.size() - 1; i >= 0; i--) {
            item = records.get(i);
            point = new ChartPoint();
            point.setDate(DateFormat.format("MM/dd", item.getDataTime()).toString());
            muscle = item.getDataList().get(0).getMuscle();
            point.setDisplayText(String.format("%skg", muscle));
            point.setValueText(String.valueOf(muscle));
            point.setValue(muscle);
            chartPoints.add(point);
        }
        lineChart.setData(chartPoints, chartPoints.size() - 1);
    }


    private void setupRecycler() {
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is passed as the adapter's delete listener.
        TendDateItemAdapter adapter = new TendDateItemAdapter(this, records, this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new StasticScrollListener() {
            @Override
            public void onUserScrolled() {
                // Each scroll that the listener reports as user-driven is logged.
                Analytics.trackEvent(context, "{\"event_id\":610004,\"event_name\":\"滑动\",\"action_type\":\"点击\"}");
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        onBackPressed();
    }

    @Override
    public void onDeleteRequested(final TendDateItemAdapter.TendItemViewHolder holder) {
        // Logs the request and then asks for confirmation; only the positive button deletes, and
        // both buttons dismiss the dialog.
        Analytics.trackEvent(context, "{\"event_id\":610005,\"event_name\":\"删除\",\"action_type\":\"点击\"}");
        new MessageDialog.Builder(this)
                .setMessage(getString(R.string.scales_delete_record_item_tips))
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteRecord(holder);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The holder's removal edits the day's measurement list and may drop the day, the chart is
     * redrawn from records, and the new stats are posted. Only then is the newest remaining entry
     * looked up. If there is none, the weight history is cleared and the screen finishes, and the
     * latest-data event is still posted, carrying null in that case.
     */
    private void deleteRecord(TendDateItemAdapter.TendItemViewHolder holder) {
        WeightHistory.getInstance().remove(holder.data);

        holder.removeData();

        // Redraws whichever measure is currently selected.
        showChartType(rdgType.getCheckedRadioButtonId());

        EventBus.getInstance().post(new EventMessage("EVENT_UPDATE_STAT_SCALES_DATA", records));

        HealthScalesData latestData = getLatestData();
        if (latestData == null) {
            WeightHistory.getInstance().clear();
            finish();
        }
        EventBus.getInstance().post(new EventMessage("EVENT_UPDATE_SCALES_DATA", latestData, userInfo));
    }

    /**
     * The newest entry is the first item of the first day, since records run newest first. The
     * result is null when there are no days or the first day is empty.
     */
    private HealthScalesData getLatestData() {
        HealthScalesStatData todayData = records.size() > 0 ? records.get(0) : null;
        return todayData != null && todayData.getDataList().size() > 0 ? todayData.getDataList().get(0) : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPageView(context, "{\"page_id\":610,\"page_name\":\"数据趋势图页\"}");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume started, under the same page id.
        Analytics.trackPageEnd(this, "610");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.trackEvent(context, "{\"event_id\":610001,\"event_name\":\"返回\",\"action_type\":\"点击\"}");
    }
}
