/*
 * Turns the weight history into what the body info screen shows: the newest record with a text
 * summary of its change since the previous one, and chart points with one point per day group.
 * refresh reads the history, sets the summary, groups records by day and builds the points, then
 * calls the abstract show callbacks in the order chart, record, body part; the subclass owns the
 * views. onBusEvent either replaces the grouped list with an event payload or reruns refresh.
 * statList stays null until grouping, an update event or setStatList sets it.
 */
package com.zalderio.scales.bodyinfo;

import android.text.format.DateFormat;

import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.history.WeightHistory;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.HealthScalesStatData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.scales.R;
import com.zalderio.scales.widget.linechart.ChartPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class BodyInfoLoader {

    private CommonBaseActivity activity;
    private ArrayList<HealthScalesStatData> statList;
    private ArrayList<ChartPoint> chartPoints = new ArrayList<>();
    private HealthScalesData latestData;
    private UserInfoData userInfo;

    public BodyInfoLoader(CommonBaseActivity activity, UserInfoData userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    public void load() {
        refresh();
    }

    private void refresh() {
        // Index 0 is taken as the latest record and index 1 as the one before it.
        List<HealthScalesData> historyList = WeightHistory.getInstance().getItems();
        HealthScalesData latestRecord = null;
        if (historyList != null && historyList.size() > 0) {
            latestRecord = historyList.get(0);
            if (historyList.size() > 1) {
                HealthScalesData previous = historyList.get(1);
                // Example: a latest weight of 70.5 and a previous weight of 71.0 give -0.5, so the
                // down string is used and 0.5 is formatted. A difference of exactly zero also
                // counts as down.
                float weightCha = latestRecord.getWeight() - previous.getWeight();
                int weightType = weightCha > 0 ? R.string.desc_scales_type_up : R.string.desc_scales_type_down;
                String changeWeightType = activity.getString(weightType);
                float fatCha = latestRecord.getBfp() - previous.getBfp();
                int fatType = fatCha > 0 ? R.string.desc_scales_type_up : R.string.desc_scales_type_down;
                String changeFatType = activity.getString(fatType);
                // The summary is stored on the record itself, which is where the activity reads it
                // back through getExtDesc.
                latestRecord.setExtDesc(activity.getString(R.string.desc_scales_format,
                        changeWeightType, Math.abs(weightCha), changeFatType, Math.abs(fatCha)));
            } else {
                // A single record has nothing to compare with, so any earlier summary on it is
                // cleared.
                latestRecord.setExtDesc(null);
            }
            groupByDay(historyList);
        }
        // This is also reached with an empty history, passing null so the subclass can show its
        // empty state.
        showRecord(latestRecord);
        showBodyPart(latestRecord);
    }

    // Consecutive records on the same day of the year share one group.
    private void groupByDay(List<HealthScalesData> historyList) {
        if (historyList == null || historyList.size() <= 0) return;
        ArrayList<HealthScalesStatData> groupedList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        HealthScalesStatData statData = null;
        ArrayList<HealthScalesData> dataList = new ArrayList<>();
        // Starting at 0 makes the first record always open a group, because day-of-year values
        // start at 1. A day that reappears after a different day opens a new group: the days 40,
        // 40, 39 give the groups [40, 40] and [39].
        int lastDay = 0;
        for (HealthScalesData record : historyList) {
            calendar.setTimeInMillis(record.getCreateTime());
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            if (lastDay != day) {
                lastDay = day;
                statData = new HealthScalesStatData();
                dataList = new ArrayList<>();
                // Each group takes the time of its first record in list order.
                statData.setDataTime(record.getCreateTime());
                statData.setDataList(dataList);
                groupedList.add(statData);
            }
            dataList.add(record);
        }
        statList = groupedList;
        buildChartPoints();
    }

    private void buildChartPoints() {
        // The list is cleared and refilled in place, so the same list object goes to showChart on
        // every build.
        chartPoints.clear();
        // Walks the groups from last to first, so the first group becomes the last point on the
        // chart.
        for (int i = statList.size() - 1; i >= 0; i--) {
            HealthScalesStatData statData = statList.get(i);
            ChartPoint point = new ChartPoint();
            point.setDate(DateFormat.format("MM/dd", statData.getDataTime()).toString());
            List<HealthScalesData> healthScalesDatas = statData.getDataList();
            // Each day is plotted with the weight of its group's first record; other records from
            // that day are not plotted.
            float weight = healthScalesDatas.get(0).getWeight();
            // A weight of 70.5 gives the display text 70.5kg and the value text 70.5.
            point.setDisplayText(String.format("%skg", weight));
            point.setValueText(String.valueOf(weight));
            point.setValue(weight);
            chartPoints.add(point);
        }
        showChart(chartPoints);
    }

    public abstract void showBodyPart(HealthScalesData latestData);

    protected abstract void showChart(ArrayList<ChartPoint> chartPoints);

    protected abstract void showRecord(HealthScalesData latestRecord);

    public ArrayList<HealthScalesStatData> getStatList() {
        return statList;
    }

    public void setStatList(ArrayList<HealthScalesStatData> statList) {
        this.statList = statList;
    }

    public HealthScalesData getLatestData() {
        return latestData;
    }

    public void setLatestData(HealthScalesData latestData) {
        this.latestData = latestData;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public void onBusEvent(EventMessage event) {
        if ("EVENT_UPDATE_STAT_SCALES_DATA".equals(event.getType())) {
            // The event payload replaces the grouped list directly. An empty list shows latestData
            // as the record instead, and latestData is null unless setLatestData was called.
            statList = (ArrayList<HealthScalesStatData>) event.getData();
            if (statList.size() > 0) {
                buildChartPoints();
            } else {
                showRecord(latestData);
            }
        } else if ("EVENT_UPDATE_SCALES_DATA".equals(event.getType())) {
            // A data update rereads the whole history and repeats the summary, grouping and all
            // three show callbacks.
            refresh();
        }
    }

    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }

    public abstract void showError(ResponseStatus resp);

    public boolean shouldSkipLoad() {
        // Loading is allowed by default; a subclass can override this.
        return false;
    }
}
