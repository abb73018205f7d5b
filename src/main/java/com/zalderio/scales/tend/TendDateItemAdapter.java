/*
 * Lists days of measurements, one row per day, each a date header followed by one small view per
 * measurement. Entry views are added to and removed from each row's container by hand, and
 * detached ones go into a pool shared by all rows for later reuse. Each entry holder remembers its
 * measurement, row position and delete listener. A long press asks the listener to delete the
 * entry, and removeData then drops it from the day's list and refreshes or removes the row.
 */
package com.zalderio.scales.tend;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.basecomponent.adapter.recyclerview.BaseRecycleHolder;
import com.common.basecomponent.adapter.recyclerview.BaseRecycleViewAdapter;
import com.zalderio.basebusiness.entity.HealthScalesData;
import com.zalderio.basebusiness.entity.HealthScalesStatData;
import com.zalderio.scales.R;

import java.util.LinkedList;
import java.util.List;

public class TendDateItemAdapter extends BaseRecycleViewAdapter {

    /**
     * Entry holders detached from rows; they are taken first-in first-out before any new view is
     * inflated.
     */
    private LinkedList<TendItemViewHolder> recycledHolders;
    private TendItemListener itemListener;

    public interface TendItemListener {
        void onDeleteRequested(TendItemViewHolder holderData);
    }

    public TendDateItemAdapter(Context context, List<HealthScalesStatData> list, TendItemListener listener) {
        super(context, list);
        itemListener = listener;
        recycledHolders = new LinkedList<TendItemViewHolder>();
    }

    @Override
    protected BaseRecycleHolder onCreateItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return createDateViewHolder(parent, viewType, inflater);
    }

    protected TendDateViewHolder createDateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new TendDateViewHolder(inflater.inflate(R.layout.item_list_tend_date_detail, parent, false));
    }

    @Override
    protected void onBindItem(BaseRecycleHolder holder, int position) {
        bindDateHolder((TendDateViewHolder) holder, position);
    }

    protected void bindDateHolder(TendDateViewHolder holder, int position) {
        HealthScalesStatData item = (HealthScalesStatData) getItem(position);
        holder.tvDate.setText(DateFormat.format(context.getString(R.string.date_format), item.getDataTime()));
        List<HealthScalesData> dataList = item.getDataList();
        // child 0 is the date header; item views are detached into a pool and reused
        int size = holder.llRoot.getChildCount() - 1;
        int realSize = dataList.size();
        // Brings the number of entry views up or down to the day's count. For example, a reused
        // row with a header plus three entries showing a one-entry day gives size 3 and realSize
        // 1, so children 3 and 2 are pooled and removed, leaving size 1. A fresh row with only the
        // header and two measurements gives size 0 and adds two views, taken from the pool when it
        // has any.
        if (size >= realSize) {
            while (size >= realSize + 1) {
                TendItemViewHolder viewHolder = (TendItemViewHolder) holder.llRoot.getChildAt(size).getTag();
                recycledHolders.add(viewHolder);
                holder.llRoot.removeViewAt(size);
                size--;
            }
        } else {
            while (size < realSize) {
                TendItemViewHolder recyleHolder = recycledHolders.poll();
                if (recyleHolder != null) {
                    holder.llRoot.addView(recyleHolder.itemView);
                } else {
                    TendItemViewHolder viewHolder = new TendItemViewHolder();
                    viewHolder.inflateItem(holder.llRoot);
                    // The holder is stored as its view's tag, which is how later passes get from a
                    // child view back to its holder.
                    viewHolder.itemView.setTag(viewHolder);
                    holder.llRoot.addView(viewHolder.itemView);
                }
                size++;
            }
        }
        // Every holder is rewritten with the current entry, row position and listener, since
        // pooled holders still carry values from an earlier row.
        for (int i = 0; i < realSize; i++) {
            TendItemViewHolder dataHolder = (TendItemViewHolder) holder.llRoot.getChildAt(i + 1).getTag();
            HealthScalesData healthScalesData = dataList.get(i);
            dataHolder.tvTime.setText(DateFormat.format("HH:mm", healthScalesData.getCreateTime()));
            dataHolder.tvWeight.setText(String.valueOf(healthScalesData.getWeight()));
            dataHolder.tvFat.setText(String.valueOf(healthScalesData.getBfp()));
            float muscle = healthScalesData.getMuscle();
            dataHolder.tvMuscle.setText(String.valueOf(muscle));
            dataHolder.data = healthScalesData;
            dataHolder.position = position;
            dataHolder.listener = itemListener;
        }
    }

    static class TendDateViewHolder extends BaseRecycleHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public TendDateViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A non-static inner class, because it uses the adapter's inflater and its getItem, removeItem
     * and notify methods. Each instance owns one entry view plus the state set in bindDateHolder.
     */
    public class TendItemViewHolder implements View.OnLongClickListener {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_weight)
        TextView tvWeight;
        @BindView(R.id.tv_fat)
        TextView tvFat;
        @BindView(R.id.tv_muscle)
        TextView tvMuscle;
        HealthScalesData data;
        int position;
        TendDateItemAdapter.TendItemListener listener;
        View itemView;
        /**
         * The row container the view was first inflated for; removeData removes the view from it.
         */
        LinearLayout container;

        public void inflateItem(LinearLayout parent) {
            container = parent;
            // The view is inflated without attaching it, because the caller adds itemView to the
            // row itself.
            itemView = inflater.inflate(R.layout.layout_tend_date_detail, parent, false);
            itemView.setOnLongClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onDeleteRequested(this);
            }
            return true;
        }

        /**
         * Finds this holder's measurement in its day by identity rather than equals, removes it
         * and its view, and then either removes the whole day, when that was the last entry, or
         * refreshes that row. It stops after the first match and does nothing when there is none.
         */
        public void removeData() {
            HealthScalesStatData item = (HealthScalesStatData) getItem(position);
            List<HealthScalesData> dataList = item.getDataList();
            int i = 0;
            while (i < dataList.size()) {
                HealthScalesData data = dataList.get(i);
                if (this.data == data) {
                    dataList.remove(i);
                    container.removeView(itemView);
                    if (dataList.size() <= 0) {
                        removeItem(position);
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(position);
                    }
                    return;
                }
                i++;
            }
        }
    }
}
