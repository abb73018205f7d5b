/*
 * Runs the body info screen under Robolectric against a weight history seeded through its
 * singleton, then reads the screen's views and chart to check what it shows. Before each test the
 * singleton's static field is cleared by reflection, so the history is built afresh for that
 * test's application. The helpers resetWeightHistory, weighing and storeThreeWeighings are public
 * static so the trend screen tests can seed the same data. start builds the activity and drains
 * the main looper before any view is read, and tearDown takes a started activity down through
 * pause, stop and destroy.
 */
package com.zalderio.scales.bodyinfo;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.history.WeightHistory;
import com.zalderio.scales.R;
import com.zalderio.scales.widget.linechart.ChartPoint;
import com.zalderio.scales.widget.linechart.LineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Body info over the stored weight history: newest record, change summary, metrics, daily chart,
 * empty view and the close event.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyInfoActivityTest {

    /**
     * Set by start, so tearDown only tears down an activity that was actually built.
     */
    private ActivityController<BodyInfoActivity> controller;

    /**
     * The history is a process-wide singleton bound to the data folder of the app it was made for;
     * each test gets one for its own app.
     */
    public static void resetWeightHistory() throws Exception {
        // Reflection reaches the private static field; passing null as the target to set works
        // because the field is static.
        Field instance = WeightHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Builds one record at the given hour of the given day of one fixed month. clear() first drops
     * the current time's minutes, seconds and milliseconds, so createTime is exact and the
     * screen's formatted time can be compared as a string. Muscle is half the weight and body age
     * is fixed at 30, so a weight of 72.0 gives a muscle of 36.0.
     */
    public static HealthScalesData weighing(int day, int hour, float weight, float bfp) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, 0);
        HealthScalesData data = new HealthScalesData();
        data.setCreateTime(calendar.getTimeInMillis());
        data.setWeight(weight);
        data.setBfp(bfp);
        data.setMuscle(weight / 2);
        data.setBodyAge(30);
        return data;
    }

    /**
     * Three weighings over two days, stored oldest first as the scale screen does.
     */
    public static void storeThreeWeighings() {
        // Order matters: the tests expect getLatest to return the last record added (70.5 kg) and
        // the summary to compare it with the one before it (71.0 kg).
        WeightHistory.getInstance().addWeight(weighing(1, 8, 72.0f, 23.0f));
        WeightHistory.getInstance().addWeight(weighing(2, 8, 71.0f, 22.4f));
        WeightHistory.getInstance().addWeight(weighing(2, 20, 70.5f, 22.1f));
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no test sees a history left behind by an earlier one.
        resetWeightHistory();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Completes the lifecycle begun in start, so the destroy callbacks run before the next
            // test; this still runs when the activity has already finished itself.
            controller.pause().stop().destroy();
        }
    }

    private BodyInfoActivity start() {
        controller = Robolectric.buildActivity(BodyInfoActivity.class).setup();
        // setup returns once the activity is resumed, but work it posted to the paused main looper
        // runs only when that looper is idled; without this the asserts could read views that are
        // not yet filled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(View root, int id) {
        // Casts without checking, so an id that is not a TextView fails with ClassCastException
        // and an id not in the layout fails with NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNewestWeighingWithSummaryMetricsAndDailyChart() {
        storeThreeWeighings();
        BodyInfoActivity activity = start();
        View root = activity.getWindow().getDecorView();

        // Checks the history itself first, so a wrong latest record can be told apart from a wrong
        // rendering of it.
        assertEquals(70.5f, WeightHistory.getInstance().getLatest().getWeight(), 0f);
        assertEquals("70.5", text(root, R.id.tv_weight));
        // The record time is the last weighing's createTime, formatted as year-month-day and
        // hour:minute.
        assertEquals("2024-03-02 20:00", text(root, R.id.tv_record_time));
        String summary = text(root, R.id.tv_summary);
        // Worked numbers: the newest record has 70.5 kg and 22.1% fat, the one before it 71.0 kg
        // and 22.4%, so the weight is down 0.5 kg and the fat down 0.3. The summary text is passed
        // as the message so a failure prints it.
        assertTrue(summary, summary.contains("down 0.5 kg") && summary.contains("down 0.3"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_body_info).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("70.5kg", text(root, R.id.tv_weight_status));
        assertEquals("22.1%", text(root, R.id.tv_body_fat_status));
        // The expected age text is built from the app's own format string, so the assert does not
        // depend on that string's wording.
        assertEquals(activity.getString(R.string.info_age_format, 30), text(root, R.id.tv_age_status));

        // One point per day, oldest first, the newest day selected.
        LineChartView chart = (LineChartView) root.findViewById(R.id.lcv_tend);
        // Two of the three weighings fall on the second day, so the chart has two points; that
        // day's point shows 70.5kg, the value of its later weighing.
        List<ChartPoint> points = chart.getData();
        assertEquals(2, points.size());
        assertEquals("03/01", points.get(0).getDate());
        assertEquals("03/02", points.get(1).getDate());
        assertEquals("70.5kg", points.get(1).getDisplayText());
        assertEquals(1, chart.getSelectedIndex());

        // No looper idle follows the post, so the assert relies on the close event being handled
        // during post itself.
        EventBus.getInstance().post(new EventMessage("EVENT_FINISH_OLD_RECOMMEND"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyHistoryShowsEmptyView() {
        // setUp left the history empty, so the screen shows its empty layout, a placeholder weight
        // and no summary.
        View root = start().getWindow().getDecorView();

        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_body_info).getVisibility());
        assertEquals("--", text(root, R.id.tv_weight));
        assertEquals(View.GONE, root.findViewById(R.id.tv_summary).getVisibility());
    }
}
