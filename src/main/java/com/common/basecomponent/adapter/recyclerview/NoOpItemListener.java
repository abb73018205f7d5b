/*
 * Implements the item-click callback and two data callbacks with empty bodies, so every call is
 * ignored.
 */
package com.common.basecomponent.adapter.recyclerview;

import android.view.View;

public class NoOpItemListener implements BaseRecycleViewAdapter.OnItemClickListener{

    @Override
    public void onItemClick(View view, int position) {

    }

    public void onItemData(Object data){

    }

    public void onItemDataAt(Object data, int position){

    }
}
