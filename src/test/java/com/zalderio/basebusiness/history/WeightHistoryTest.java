package com.zalderio.basebusiness.history;

import com.zalderio.basebusiness.entity.HealthScalesData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The weight history keeps the newest five weighings first, a repeat moved up, in a file that
 * outlives the in-memory list.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightHistoryTest {

    @Before
    @After
    public void forget() throws Exception {
        dropInstance();
    }

    @Test
    public void keepsNewestFirstDedupesTrimsAndReadsBack() throws Exception {
        WeightHistory history = WeightHistory.getInstance();
        for (int i = 1; i <= 6; i++) {
            history.addWeight(weighing(i, 60 + i));
        }
        // A repeat of weighing 4 (same time) moves to the front instead of being stored twice.
        history.addWeight(weighing(4, 64.5f));
        assertEquals("[4, 6, 5, 3, 2]", times(history.getItems()));

        dropInstance();
        WeightHistory reloaded = WeightHistory.getInstance();
        assertEquals("[4, 6, 5, 3, 2]", times(reloaded.getItems()));
        assertEquals(64.5f, reloaded.getLatest().getWeight(), 0f);

        reloaded.clear();
        dropInstance();
        assertEquals("[]", times(WeightHistory.getInstance().getItems()));
    }

    private static HealthScalesData weighing(long createTime, float weight) {
        HealthScalesData data = new HealthScalesData();
        data.setCreateTime(createTime);
        data.setWeight(weight);
        return data;
    }

    private static String times(List<HealthScalesData> items) {
        List<Long> times = new ArrayList<>();
        for (HealthScalesData item : items) {
            times.add(item.getCreateTime());
        }
        return times.toString();
    }

    /**
     * Forgets the singleton and its list, as a new process would.
     */
    private static void dropInstance() throws Exception {
        Field instance = WeightHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
