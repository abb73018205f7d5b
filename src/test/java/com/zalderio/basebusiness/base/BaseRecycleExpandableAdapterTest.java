/*
 * Checks that the expandable adapter lays groups and their visible children out as one flat list,
 * each group followed by its children, and routes row clicks to the group or child callback with
 * that row's data. The Groups subclass keeps the set of open groups and reports no children for a
 * closed one. The test's listener toggles a group in that set on each group click and calls
 * notifyDataSetChanged, so the flat list is rebuilt. rows lays the list out and joins the row
 * texts; click lays it out first so the holder for the wanted position exists.
 */
package com.zalderio.basebusiness.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.basecomponent.adapter.recyclerview.BaseRecycleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * Groups and children as one flat list; a group click opens or closes the group.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecycleExpandableAdapterTest {

    /**
     * Adds nothing to the base holder; the same type serves for group and child rows.
     */
    static class Holder extends BaseRecycleHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Two groups, A with two children and B with one. A closed group reports no children.
     */
    static class Groups extends BaseRecycleExpandableAdapter<String, Holder, Holder> {
        /**
         * Group and child texts are fixed; only the open set changes during the test.
         */
        final List<String> groups = Arrays.asList("A", "B");
        final List<List<String>> children = Arrays.asList(Arrays.asList("a0", "a1"), Arrays.asList("b0"));
        /**
         * Indices of open groups; getChildCount reads it, so changing it changes the number of
         * flat rows.
         */
        final Set<Integer> open = new HashSet<>();

        Groups(Context context) {
            super(context);
        }

        @Override
        public Holder createGroupViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public Holder createChildViewHolder(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        public void bindGroupViewHolder(Holder holder, int groupPosition, int viewType) {
            ((TextView) holder.itemView).setText("+" + groups.get(groupPosition));
        }

        @Override
        public void bindChildViewHolder(Holder holder, int groupPosition, int childPosition, int viewType) {
            ((TextView) holder.itemView).setText(children.get(groupPosition).get(childPosition));
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildCount(int groupPosition) {
            // A closed group reports 0 children, which is what hides its rows from the flat list.
            return open.contains(groupPosition) ? children.get(groupPosition).size() : 0;
        }

        @Override
        public Object getGroupData(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChildData(int groupPosition, int childPosition) {
            return children.get(groupPosition).get(childPosition);
        }
    }

    @Test
    public void groupClicksOpenAndCloseWithFlatPositions() {
        Context context = RuntimeEnvironment.getApplication();
        final Groups adapter = new Groups(context);
        final List<String> childClicks = new ArrayList<>();
        // The listener is set on the field directly. Its group branch does the opening and
        // closing, since the adapter itself keeps no open state here.
        adapter.clickListener = new BaseRecycleExpandableAdapter.OnExpandableClickListener<String, String>() {
            @Override
            public void onGroupClick(String data) {
                // Group names are unique, so indexOf gives the group's index.
                int group = adapter.groups.indexOf(data);
                // remove returns false when the group was closed, and only then is it added; one
                // click therefore flips the state.
                if (!adapter.open.remove(group)) {
                    adapter.open.add(group);
                }
                // Without this notify the RecyclerView keeps the old row count and positions.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChildClick(String data) {
                childClicks.add(data);
            }
        };
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        assertEquals("+A +B", rows(list));
        // Opening A puts its two children at positions 1 and 2 and moves B to 3.
        click(list, 0);
        assertEquals("+A a0 a1 +B", rows(list));
        // Position 2 is now child a1, a child click; position 3 is group B, which opens and adds
        // b0 at 4.
        click(list, 2);
        click(list, 3);
        assertEquals("+A a0 a1 +B b0", rows(list));
        click(list, 4);
        // Position 4 is b0, recorded as a child click; then closing A moves B to 1 and b0 to 2.
        click(list, 0);
        assertEquals("+A +B b0", rows(list));
        // Position 2 is b0 again after A closed, so b0 is recorded twice.
        click(list, 2);
        assertEquals(Arrays.asList("a1", "b0", "b0"), childClicks);
        click(list, 1);
        assertEquals("+A +B", rows(list));
    }

    private static void click(RecyclerView list, int position) {
        // Lays out again first, because after notifyDataSetChanged the holders for the new
        // positions are only bound on the next layout.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Lays the list out and reads its rows in adapter order; groups start with "+".
     */
    private static String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder rows = new StringBuilder();
        // Every row must fit in the 800 px height, or the holder lookup for a row off screen finds
        // nothing.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.append(i == 0 ? "" : " ").append(((TextView) row).getText());
        }
        return rows.toString();
    }
}
