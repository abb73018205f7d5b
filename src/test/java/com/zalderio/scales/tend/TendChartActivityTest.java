/*
 * Runs the body info and trend screens together against a three-weighing history, opening the
 * trend screen from the intent that body info starts, after a round trip through a Parcel. It
 * checks the day rows and the chart, drags the chart to change the selection and switches the
 * chart to body fat. It then deletes the weighings one by one through a long press and a confirm
 * dialog. After each deletion it checks the history file, the in-memory history, the list, the
 * chart and the body info screen, which is still running. Time moves on through idle, so posted
 * work and RecyclerView layout complete between steps.
 */
package com.zalderio.scales.tend;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.history.WeightHistory;
import com.zalderio.basebusiness.util.JsonUtil;
import com.zalderio.scales.R;
import com.zalderio.scales.bodyinfo.BodyInfoActivity;
import com.zalderio.scales.bodyinfo.BodyInfoActivityTest;
import com.zalderio.scales.widget.linechart.LineChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trend screen as body info opens it: day rows, chart types, chart drag and deleting
 * weighings down to none.
 */
@RunWith(RobolectricTestRunner.class)
public class TendChartActivityTest {

    /**
     * Body info stays alive for the whole test so it can react to the updates that deletions
     * cause; both controllers are kept so tearDown can stop whichever screens were built.
     */
    private ActivityController<BodyInfoActivity> bodyInfo;
    private ActivityController<TendChartActivity> tend;

    @Before
    public void setUp() throws Exception {
        BodyInfoActivityTest.resetWeightHistory();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : new ActivityController<?>[]{tend, bodyInfo}) {
            // Skips controllers that were never built and any activity already destroyed, so no
            // controller is destroyed twice.
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Lets queued work and the next frames (RecyclerView layout) run.
     */
    private static void idle() {
        // idleFor moves the paused looper's clock 100 ms forward, so delayed runnables that fall
        // due within that time also run, not only those queued for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The weighings written to the history file, read past the in-memory list.
     */
    private static HealthScalesData[] storedWeighings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getDir gives the app's private directory of that name and creates it if it is missing.
        File file = new File(context.getDir("weight", Context.MODE_PRIVATE), "weight_history.data");
        // Parsed with the app's own Gson, so the fields decode the same way the app encodes them.
        return JsonUtil.getGson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                HealthScalesData[].class);
    }

    /**
     * Long-presses the given weighing of the given day row and confirms the question.
     */
    private void deleteWeighing(RecyclerView list, int row, int weighing) {
        // Scrolls first so the row is laid out; findViewByPosition returns null for a row that is
        // not attached.
        list.scrollToPosition(row);
        idle();
        ViewGroup dayRow = (ViewGroup) list.getLayoutManager().findViewByPosition(row);
        // Child 0 of a day row is not a weighing (a day with two weighings has three children), so
        // weighing n is child 1 + n, and (0, 0) long-presses the first weighing of the top row.
        assertTrue(dayRow.getChildAt(1 + weighing).performLongClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tend.get().getString(R.string.scales_delete_record_item_tips),
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        // Idling after the confirm click lets the deletion's list and chart updates run before the
        // asserts.
        idle();
    }

    private static void touch(View view, int action, float x) {
        // The touch lands at the view's vertical middle; each event is recycled after dispatch,
        // and idle afterwards lets the chart's posted work run.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test
    public void detailShowsDaysAndDeletingWeighingsUpdatesHistoryAndBodyInfo() throws Exception {
        BodyInfoActivityTest.storeThreeWeighings();
        bodyInfo = Robolectric.buildActivity(BodyInfoActivity.class).setup();
        idle();
        View bodyRoot = bodyInfo.get().getWindow().getDecorView();
        // Clicking detail starts the trend screen, and the started intent is taken from the
        // application's shadow, where Robolectric records it.
        bodyRoot.findViewById(R.id.tv_detail).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TendChartActivity.class.getName(), opened.getComponent().getClassName());

        // Between screens the day groups travel as a parcel, so the trend screen holds copies.
        Parcel parcel = Parcel.obtain();
        opened.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The extras hold app classes, so unparceling them needs the app's class loader.
        copy.setExtrasClassLoader(TendChartActivity.class.getClassLoader());
        tend = Robolectric.buildActivity(TendChartActivity.class, copy).setup();
        idle();
        TendChartActivity activity = tend.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycle);
        LineChartView chart = (LineChartView) activity.findViewById(R.id.line_chart);

        // Two days appear, newest at the top of the list while the chart runs oldest first; the
        // top row holds the second day's two weighings.
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup newestDay = (ViewGroup) list.getLayoutManager().findViewByPosition(0);
        assertEquals("2024-03-02", ((TextView) newestDay.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(3, newestDay.getChildCount());
        assertEquals("70.5kg", chart.getData().get(1).getDisplayText());

        // Dragging the chart right by more than a point selects the older day.
        float middle = chart.getWidth() / 2f;
        touch(chart, MotionEvent.ACTION_DOWN, middle);
        touch(chart, MotionEvent.ACTION_MOVE, middle + chart.getWidth() / 3f);
        touch(chart, MotionEvent.ACTION_UP, middle + chart.getWidth() / 3f);
        // With two points, a drag to the right moves the selection from index 1 to index 0.
        assertEquals(0, chart.getSelectedIndex());

        // The fat tab shows the same days by body fat: the second day shows 22.1% from its later
        // weighing, the first day 23.0%.
        activity.findViewById(R.id.tv_fat).performClick();
        assertEquals("22.1%", chart.getData().get(1).getDisplayText());
        assertEquals("23.0%", chart.getData().get(0).getDisplayText());

        // The newest weighing goes: from the stored history, the row and the chart; body info
        // follows through the update events.
        deleteWeighing(list, 0, 0);
        HealthScalesData[] stored = storedWeighings();
        assertEquals(2, stored.length);
        // With 70.5 kg removed, the file leads with the 71.0 kg weighing, so it is written newest
        // first.
        assertEquals(71.0f, stored[0].getWeight(), 0f);
        assertEquals(2, WeightHistory.getInstance().getItems().size());
        assertEquals(2, ((ViewGroup) list.getLayoutManager().findViewByPosition(0)).getChildCount());
        // Still on the fat tab, the second day now shows 22.4%, the fat of its remaining weighing.
        assertEquals("22.4%", chart.getData().get(1).getDisplayText());
        assertEquals("71.0", ((TextView) bodyRoot.findViewById(R.id.tv_weight)).getText().toString());
        // Body info now compares 71.0 kg with 72.0 kg, so the summary reads a drop of 1.0 kg.
        assertTrue(((TextView) bodyRoot.findViewById(R.id.tv_summary)).getText().toString().contains("down 1.0 kg"));
        assertFalse(activity.isFinishing());

        // Emptying a day drops its row; the last weighing clears the history and closes the screen.
        deleteWeighing(list, 0, 0);
        // Deleting the second day's last weighing drops that row and its chart point, leaving the
        // first day.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, chart.getData().size());
        deleteWeighing(list, 0, 0);
        // Removing the final weighing finishes the trend screen and empties both the file and the
        // history, and body info falls back to its empty view.
        assertTrue(activity.isFinishing());
        assertEquals(0, storedWeighings().length);
        assertTrue(WeightHistory.getInstance().getItems().isEmpty());
        assertEquals(View.VISIBLE, bodyRoot.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("--", ((TextView) bodyRoot.findViewById(R.id.tv_weight)).getText().toString());
    }
}
