package com.common.basecomponent.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base row holder. Binds the subclass's annotated views from its item view.
 */
public class BaseRecycleHolder extends RecyclerView.ViewHolder {

    public BaseRecycleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
