/*
 * Hosts a BaseTabFragment subclass with three titled pages in a plain activity and checks its tab
 * strip and pager together. The strip is the first child of the tablayout view, and its children
 * are the tab texts. A tap on the second tab must move the pager to page 1, post exactly one
 * EVENT_FRAGMENT_SELECTED message on the Otto bus carrying the fragment's class name and index 1,
 * and colour only that tab as selected. A fake swipe then moves the pager to page 2, and the strip
 * colours must follow. The subscriber is registered only around these steps and removed in a
 * finally block, since the bus is a shared instance.
 */
package com.zalderio.basebusiness.base;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.basecomponent.adapter.TabItem;
import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.squareup.otto.Subscribe;
import com.zalderio.basebusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tab screen of three titled pages in an activity: its strip, its pager and the selection event.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTabFragmentTest {

    /**
     * Filled by the anonymous subscriber; it only counts events posted after registration.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Test
    public void tabsFollowTapsAndSwipes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThreeTabs fragment = new ThreeTabs();
        // commitNow attaches the fragment at once so its view exists; the short idle then runs
        // work the fragment posts while setting up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tab texts are children of the tab layout's first child, not of the tab layout
        // itself.
        ViewGroup strip = (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.tablayout)).getChildAt(0);
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("Day", "Week", "Month"), texts(strip));

        // Otto finds the @Subscribe method on this object's class, so a public method on an
        // anonymous class is enough.
        Object subscriber = new Object() {
            @Subscribe
            public void onEvent(EventMessage message) {
                events.add(message);
            }
        };
        // Registering after setup keeps any selection event from the first page out of the count,
        // so one tap gives one event.
        EventBus.getInstance().register(subscriber);
        try {
            strip.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, pager.getCurrentItem());
            assertEquals(1, events.size());
            assertEquals("EVENT_FRAGMENT_SELECTED", events.get(0).getType());
            assertEquals(ThreeTabs.class.getName(), events.get(0).getData());
            // The extra is the selected tab index, 1 for the second tab.
            assertEquals(1, events.get(0).getExtra());
            assertSelected(strip, 1);

            // Robolectric draws no frames, so the pager's smooth scroll is finished by hand.
            pager.computeScroll();
            pager.beginFakeDrag();
            // A negative drag of 70 % of the width moves the content left, toward the next page,
            // far enough to settle on page 2.
            pager.fakeDragBy(-pager.getWidth() * 0.7f);
            pager.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(2, pager.getCurrentItem());
            assertSelected(strip, 2);
        } finally {
            EventBus.getInstance().unregister(subscriber);
        }
    }

    /**
     * Every tab is checked: only the selected index may have the selected colour, and all others
     * the grey one.
     */
    private static void assertSelected(ViewGroup strip, int selected) {
        int selectColor = ContextCompat.getColor(strip.getContext(), R.color.common_text_color);
        int unselectColor = ContextCompat.getColor(strip.getContext(), R.color.common_text_grey_color);
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertEquals(i == selected ? selectColor : unselectColor, ((TextView) strip.getChildAt(i)).getCurrentTextColor());
        }
    }

    private static List<String> texts(ViewGroup strip) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            texts.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * initView runs the base setup first, then fills the inherited titles and tabs lists.
     * setupViewPager is called last, after both lists hold three entries.
     */
    public static class ThreeTabs extends BaseTabFragment {
        @Override
        protected void initView(View view) {
            super.initView(view);
            titles.addAll(Arrays.asList("Day", "Week", "Month"));
            for (int i = 0; i < 3; i++) {
                // Every page uses the same Page class and passes null as the second argument.
                tabs.add(new TabItem(Page.class, null));
            }
            setupViewPager();
        }
    }

    /**
     * A page is only a TextView, enough for the pager to have a view to show.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }
}
