/*
 * Shows a two-level set of groups and their children as one flat RecyclerView list. getItemCount
 * walks the groups, gives each group and each child an adapter position, and records the
 * position-to-index mappings in three shared collections. getItemViewType and bindItem read those
 * mappings back, so they depend on getItemCount having run for the current data. Subclasses supply
 * the counts, the data, the view types, and the creation and binding of holders for each level; a
 * view type's thousands digit tells the two levels apart. A click on a row sends that group's or
 * child's data to an OnExpandableClickListener.
 */
package com.zalderio.basebusiness.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.basecomponent.adapter.recyclerview.BaseRecycleHolder;
import com.common.basecomponent.adapter.recyclerview.BaseRecycleViewAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseRecycleExpandableAdapter<DATA, GVH extends BaseRecycleHolder, CVH extends BaseRecycleHolder>
		extends BaseRecycleViewAdapter
{
	/**
	 * The thousands digit sets the row kind. Group types must lie in 1000–1999 and child types in
	 * 2000–2999. A type of 3000 is neither, so createItemViewHolder returns null for it.
	 */
	public final static int TYPE_GROUP = 1000;
	public final static int TYPE_CHILD = 2000;


	/**
	 * May be null, in which case row clicks are ignored.
	 */
	protected OnExpandableClickListener clickListener;
	/**
	 * Adapter positions that hold a group row; cleared and refilled on every getItemCount call.
	 */
	private Set<Integer> groupPositions = new HashSet<>();
	/**
	 * Maps an adapter position to the child's index within its group, for child rows.
	 */
	private Map<Integer, Integer> childIndexes = new HashMap<>();
	/**
	 * Maps an adapter position to its group index, for group rows and child rows alike.
	 */
	private Map<Integer, Integer> groupIndexes = new HashMap<>();


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItem((BaseRecycleHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	public BaseRecycleExpandableAdapter(Context context, List<DATA> datas, OnExpandableClickListener clickListener)
	{
		super(context, datas, null);
		this.clickListener = clickListener;
	}

	public BaseRecycleExpandableAdapter(Context context)
	{
		this(context, null, null);
	}

	@Override
	public final void bindItem(BaseRecycleHolder baseRecycleHolder, final int position)
	{
		// The row kind comes from getItemViewType, so a subclass type outside both ranges, such as
		// 3000, binds nothing and gets no click listener.
		int viewType = getItemViewType(position);
		if (isGroupViewType(viewType))
		{
			baseRecycleHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					if (clickListener != null)
					{
						// The bound position is looked up in groupIndexes when the click happens,
						// so the data passed is whatever that position maps to at that moment.
						clickListener.onGroupClick(getGroupData(groupIndexes.get(position)));
					}
				}
			});
			// The unchecked cast relies on createGroupViewHolder having built this holder for a
			// type in the group range.
			bindGroupViewHolder((GVH)baseRecycleHolder, groupIndexes.get(position), viewType);
		}
		else if (isChildViewType(viewType))
		{
			baseRecycleHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					if (clickListener != null)
					{
						clickListener.onChildClick(getChildData(groupIndexes.get(position), childIndexes.get(position)));
					}
				}
			});
			bindChildViewHolder((CVH)baseRecycleHolder, groupIndexes.get(position), childIndexes.get(position), viewType);
		}
	}

	@Override
	protected BaseRecycleHolder onCreateItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater)
	{
		// Holders come from createItemViewHolder instead, so this is never used to build rows.
		return null;

	}

	@Override
	public BaseRecycleHolder createItemViewHolder(ViewGroup parent, int viewType)
	{
		if (isGroupViewType(viewType))
		{
			return createGroupViewHolder(parent, viewType);
		}
		else if (isChildViewType(viewType))
		{
			return createChildViewHolder(parent, viewType);
		}
		else
		{
			return null;
		}

	}

	public boolean isGroupViewType(int viewType)
	{
		// Integer division maps 1000–1999 to 1: for example, 1005 / 1000 = 1, and the default
		// group type 1000 qualifies as well.
		return viewType / 1000 == 1;
	}

	public boolean isChildViewType(int viewType)
	{
		return viewType / 1000 == 2;
	}

	@Override
	protected void onBindItem(BaseRecycleHolder item, int index)
	{
	}

	public abstract GVH createGroupViewHolder(ViewGroup parent, int viewType);

	public abstract CVH createChildViewHolder(ViewGroup parent, int viewType);

	public abstract void bindGroupViewHolder(GVH groupViewHolder, int groupPositon, int viewType);

	public abstract void bindChildViewHolder(CVH childViewHolder, int groupPositon, int childPositon, int viewType);


	@Override
	public final int getItemViewType(int pos)
	{
		// Any position not in groupPositions is treated as a child. The position must therefore
		// lie within the count last returned by getItemCount, because the maps hold entries only
		// up to that count.
		if (groupPositions.contains(pos))
		{
			return getGroupViewType(groupIndexes.get(pos));
		}
		else
		{
			return getChildViewType(groupIndexes.get(pos), childIndexes.get(pos));
		}
	}

	public int getChildViewType(int groupPositon, int childPostion)
	{
		return TYPE_CHILD;
	}

	public int getGroupViewType(int groupPositon)
	{
		return TYPE_GROUP;
	}

	/**
	 * Flattens groups and their children into adapter positions.
	 */
	@Override
	public int getItemCount()
	{
		groupPositions.clear();
		// Example: two groups with 2 and 0 children give group 0 at position 0, its children at 1
		// and 2 (child indexes 0 and 1), group 1 at position 3, and a count of 4.
		int count = 0;
		int groupSize = getGroupCount();
		for (int i = 0; i < groupSize; i++)
		{
			groupPositions.add(count);
			groupIndexes.put(count, i);
			int childSize = getChildCount(i);
			count++;
			for (int j = 0; j < childSize; j++)
			{
				childIndexes.put(count, j);
				groupIndexes.put(count, i);
				count++;
			}
		}
		return count;
	}

	public abstract int getGroupCount();

	public abstract int getChildCount(int groupPosition);

	public abstract Object getGroupData(int groupPosition);

	public abstract Object getChildData(int groupPosition, int childPosition);


	/**
	 * GROUP and CHILD are the callback parameter types; the adapter passes whatever getGroupData
	 * and getChildData return.
	 */
	public interface OnExpandableClickListener<GROUP, CHILD>
	{
		public void onGroupClick(GROUP data);

		public void onChildClick(CHILD data);
	}

}
