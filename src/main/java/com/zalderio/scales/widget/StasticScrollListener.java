package com.zalderio.scales.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for statistics: onUserScrolled is called once each time the user starts
 * dragging the list, not for scrolls made by code or for the fling that follows a drag.
 */
public abstract class StasticScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onUserScrolled();
        }
    }

    public abstract void onUserScrolled();
}
