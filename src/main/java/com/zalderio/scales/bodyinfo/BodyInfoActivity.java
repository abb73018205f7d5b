/*
 * Shows the newest scale record for the stored user: its time, a weight panel with a change
 * summary, a panel of body measures, and a trend chart with one point per day. The profile read in
 * initFields is passed to an anonymous BodyInfoLoader built in init, whose show callbacks write
 * into the bound views, and init then triggers the first load. The loader must exist before
 * loadData or onEvent run, since both call it without a null check. Bus events other than the
 * finish signal are forwarded to the loader, which rebuilds the screen. Taps open the add-member,
 * weighing and trend-detail screens, and lifecycle hooks report page analytics and pass results to
 * the sharing library.
 */
package com.zalderio.scales.bodyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basecomponent.event.EventMessage;
import com.squareup.otto.Subscribe;
import com.zalderio.basebusiness.analytics.Analytics;
import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.HealthScalesStatData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.util.UserPrefs;
import com.zalderio.scales.HeTaiDeviceActivity;
import com.zalderio.scales.R;
import com.zalderio.scales.personal.UserCompleteInfoActivity;
import com.zalderio.scales.recommend.WeightDataHolder;
import com.zalderio.scales.tend.TendChartActivity;
import com.zalderio.scales.widget.linechart.ChartPoint;
import com.zalderio.scales.widget.linechart.LineChartView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class BodyInfoActivity extends CommonBaseActivity {

    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.weight_data_holder)
    WeightDataHolder weightDataHolder;
    @BindView(R.id.ll_body_info)
    View llBodyInfo;
    @BindView(R.id.ll_body_part)
    BodyInfoPartHolder llBodyPart;
    @BindView(R.id.lcv_tend)
    LineChartView lineChart;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_detail)
    View tvDetail;
    @BindView(R.id.ll_empty)
    View llEmpty;
    private BodyInfoLoader loader;

    /**
     * Holds the last record handed to showRecord, which is null when the history is empty.
     */
    HealthScalesData latestData;

    private UserInfoData userInfo;

    @Override
    protected void initFields() {
        super.initFields();
        userInfo = UserPrefs.getUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        llBodyPart.refresh();
        // The loader is created before setupViews, because the retry listener set there calls
        // loadData, and loadData calls into the loader at once.
        createLoader(userInfo);

        setupViews();
        loadData();
    }

    private void setupViews() {
        // The retry action of the loading state reruns the same local load.
        setLoadingActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Resets the weight panel before the loader binds the first record into it.
        weightDataHolder.reset();
    }

    private void createLoader(UserInfoData userInfo) {
        loader = new BodyInfoLoader(this, userInfo) {
            @Override
            protected void showRecord(HealthScalesData record) {
                // The record is kept even when null, so this field matches what the screen shows.
                BodyInfoActivity.this.latestData = record;
                // bindData runs before the null check, so it also receives null when there is no
                // history.
                weightDataHolder.bindData(record);
                if (record != null) {
                    // The creation time is in milliseconds and is shown as year-month-day and
                    // hour:minute on a 24-hour clock.
                    tvRecordTime.setText(DateFormat.format("yyyy-MM-dd HH:mm", record.getCreateTime()));
                    llEmpty.setVisibility(View.GONE);
                    // The summary is the change text the loader stored on the record; it is null
                    // when the history holds only one record.
                    weightDataHolder.showSummary(record.getExtDesc());
                } else {
                    // With no record, the empty placeholder shows and the detail block is hidden;
                    // showBodyPart, which the loader calls next, hides it again.
                    llEmpty.setVisibility(View.VISIBLE);
                    llBodyInfo.setVisibility(View.GONE);
                }
            }

            @Override
            protected void showChart(ArrayList<ChartPoint> chartPoints) {
                // The last index selects the final point. The loader builds this list only from at
                // least one day group, so the index is never negative; with three days it is 2.
                lineChart.setData(chartPoints, chartPoints.size() - 1);
            }

            @Override
            public void showBodyPart(HealthScalesData latestData) {
                // Visibility of the detail block is set both here and in showRecord; this call
                // comes second, so its setting stands.
                if (latestData != null) {
                    llBodyInfo.setVisibility(View.VISIBLE);
                    llBodyPart.setData(latestData);
                } else {

                    llBodyInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void showError(ResponseStatus resp) {
                BodyInfoActivity.this.handleResponseStatus(resp);
            }

            @Override
            public boolean shouldSkipLoad() {
                // Lets the loader ask whether the base activity considers the page no longer
                // valid.
                return BodyInfoActivity.this.isPageInvalid();
            }
        };
    }

    @Override
    protected boolean usesEventBus() {
        // Opts this screen into event bus delivery, so onEvent receives messages.
        return true;
    }

    private void loadData() {
        loader.load();
    }

    @OnClick(R.id.iv_add_member)
    public void onAddMemberClicked() {
        // The analytics event is passed as a JSON text payload before the member form opens.
        Analytics.trackEvent(context, "{\"event_id\":608005,\"event_name\":\"点击成员添加\",\"action_type\":\"点击\"}");
        openActivity(UserCompleteInfoActivity.class);
    }


    @Subscribe
    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        // Ignores events once the activity is finishing, so a late message does not touch views
        // that are being torn down.
        if (isFinishing()) return;
        // The finish signal closes this screen. Any other type goes to the loader, which acts only
        // on its two update types.
        if ("EVENT_FINISH_OLD_RECOMMEND".equals(eventMessage.getType())) {
            finish();
        } else {
            loader.onBusEvent(eventMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view starts here and ends in onPause with the same page id, so each visible
        // spell is reported as a pair.
        Analytics.trackPageView(context, "{\"page_id\":609,\"page_name\":\"数据展示详情页\"}");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackPageEnd(this, "609");
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the sharing library's handler after the base class has
        // handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the sharing library holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is sent after the base class has handled back, which may already have started
        // finishing the screen.
        Analytics.trackEvent(context, "{\"event_id\":609002,\"event_name\":\"返回\",\"action_type\":\"点击\"}");
    }

    @OnClick(R.id.tv_status)
    public void onGoWeight() {
        openActivity(HeTaiDeviceActivity.class);
    }

    @OnClick(R.id.tv_detail)
    public void onChartDetailClicked() {
        ArrayList<HealthScalesStatData> statList = loader.getStatList();
        // The trend screen opens only when day groups exist. A null list (before any history or
        // stat event) or an empty list leaves the tap with no effect.
        if (statList != null && statList.size() > 0) {
            Analytics.trackEvent(context, "{\"event_id\":609005,\"event_name\":\"点击近期体重变化\",\"action_type\":\"点击\"}");
            Intent intent = new Intent(this, TendChartActivity.class);
            // The grouped day data is passed under the key request_key.
            intent.putParcelableArrayListExtra("request_key", statList);
            openIntent(intent);
        }
    }

}
