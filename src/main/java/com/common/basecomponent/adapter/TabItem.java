package com.common.basecomponent.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One page of a tab pager: the fragment class shown there and the arguments it is given.
 */
public class TabItem {

    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;

    /**
     * @param arguments may be null
     */
    public TabItem(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
