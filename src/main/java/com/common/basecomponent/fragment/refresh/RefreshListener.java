package com.common.basecomponent.fragment.refresh;

/**
 * Told when the user asks a loading view to try again. The constants are the error kinds that a
 * loading view shows.
 */
public interface RefreshListener {

    int NETWORD_UNAVAILABLE = 1;

    int SERVER_ERROR = 2;

    void onRefresh();
}
