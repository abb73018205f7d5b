package com.common.basecomponent.fragment.refresh;

/**
 * Told each time a loading view is shown or hidden.
 */
public interface RefreshStateListener {

    void onRefreshStateChanged(boolean showing);
}
