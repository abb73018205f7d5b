package com.common.basecomponent.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item list. A non-null list passed in is used as is, not copied, so changes show on
 * both sides. None of the item methods notify the RecyclerView; callers must call the notify
 * methods themselves.
 */
public abstract class BaseRecycleViewAdapter<D, VH extends BaseRecycleHolder> extends RecyclerView.Adapter {
    protected LayoutInflater inflater;
    protected Context context;
    protected List<D> items;
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * Called by RecyclerView to display the data at the specified position. This method  by updating the
     * contents of the {@link android.support.v7.widget.RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast. The holder must come from onCreateItemViewHolder of this adapter.
        bindItem((VH) holder, position);
    }

    /**
     * Called when RecyclerView needs a new {@link android.support.v7.widget.RecyclerView.ViewHolder} of the
     * given
     * type to represent an item.
     * <p/>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p/>
     * The new ViewHolder will be used to display items of the adapter using
     * Adapter#onBindViewHolder(ViewHolder, int, List). Since it will be reused to display
     * different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param viewGroup The ViewGroup into which the new View will be added after it is bound to
     *                  an
     *                  adapter position.
     * @param viewType  The view type of the new View.
     * @return A new ViewHolder that holds a View of the given type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public BaseRecycleViewAdapter(Context context, List<D> items, OnItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // A null list becomes an empty one, so items is never null.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        this.itemClickListener = itemClickListener;
    }

    public BaseRecycleViewAdapter(Context context, List<D> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public BaseRecycleViewAdapter(Context context, OnItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    public BaseRecycleViewAdapter(Context context, List<D> items, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        // Chains to the three-argument constructor, which handles a null list.
        this(context, items, itemClickListener);
        this.itemLongClickListener = itemLongClickListener;
    }

    public VH createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateItemViewHolder(viewGroup, viewType, inflater);
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater inflater);

    protected abstract void onBindItem(VH holder, int position);

    public void bindItem(final VH holder, final int position) {
        // The position is captured when the item is bound. If items move without a rebind, clicks
        // report the old position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setLongClickable(true);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemLongClickListener.onItemLongClick(view, position);
                    // Returns false, so the long click is reported as not consumed.
                    return false;
                }
            });
        }
        onBindItem(holder, position);
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * -------------------------Setter/getter ---------------------------------------
     **/

    public void setItem(VH holder, D item) {
        // Uses the holder's layout position, so the holder must currently be laid out.
        items.set(holder.getLayoutPosition(), item);
    }

    public D getItem(int position) {
        return items.get(position);
    }

    public void addItem(D item) {
        items.add(item);
    }

    public void insertItem(D item, int position) {
        // Position must be in 0..size; size appends.
        items.add(position, item);
    }

    public void addItems(List<D> items) {
        this.items.addAll(items);
    }

    public void replaceItems(List<D> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    public void insertItems(List<D> items, int position) {
        this.items.addAll(position, items);
    }

    public void removeItems(List<D> items) {
        // Removes every element equal to any element in the given list, not only the first match.
        this.items.removeAll(items);
    }

    public void removeItem(int position) {
        // Removes by index, even when D is Integer.
        this.items.remove(position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public List<D> getItems() {
        return items;
    }

    /**
     * long click
     **/

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
