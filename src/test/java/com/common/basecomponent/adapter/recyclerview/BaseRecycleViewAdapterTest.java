/*
 * Checks that an adapter built on the base recycler adapter passes each row's adapter position to
 * the click and long-click listeners given to its constructor. A three-row list is measured and
 * laid out at 480 by 800 so that its view holders exist. The test then clicks the third row and
 * long-clicks the second. Each listener records positions into its own list, so the assertions
 * also show that neither listener fired for the other gesture.
 */
package com.common.basecomponent.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Item clicks and long clicks of the base adapter, in a laid-out RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecycleViewAdapterTest {

    /**
     * Adds nothing to the base holder; it only fixes the holder type the adapter is declared with.
     */
    static class Holder extends BaseRecycleHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each row is a bare TextView whose text is the item at its position, so a row's text shows
     * which item it was bound to.
     */
    static class TextAdapter extends BaseRecycleViewAdapter<String, Holder> {
        TextAdapter(Context context, List<String> items, OnItemClickListener click, OnItemLongClickListener longClick) {
            super(context, items, click, longClick);
        }

        @Override
        protected Holder onCreateItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater inflater) {
            // The inflater is not used; the row is built in code, so no layout resource is needed.
            return new Holder(new TextView(viewGroup.getContext()));
        }

        @Override
        protected void onBindItem(Holder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    @Test
    public void clickAndLongClickReportTheRowPosition() {
        Context context = RuntimeEnvironment.getApplication();
        // Positions are kept in call order, so comparing with a one-element list checks both the
        // position and that the listener ran exactly once.
        final List<Integer> clicks = new ArrayList<>();
        final List<Integer> longClicks = new ArrayList<>();
        TextAdapter adapter = new TextAdapter(context, Arrays.asList("a", "b", "c"),
                new BaseRecycleViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        clicks.add(position);
                    }
                }, new BaseRecycleViewAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                        longClicks.add(position);
                    }
                });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // A RecyclerView that has not been measured and laid out has bound no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View third = list.findViewHolderForAdapterPosition(2).itemView;
        // Confirms the holder at position 2 is bound to "c" before it is clicked, so the reported
        // position can be matched to the row.
        assertEquals("c", ((TextView) third).getText().toString());
        third.performClick();
        // A long click on row 1 must reach only the long-click listener, which is why clicks still
        // holds just 2 afterwards.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(Arrays.asList(2), clicks);
        assertEquals(Arrays.asList(1), longClicks);
    }
}
