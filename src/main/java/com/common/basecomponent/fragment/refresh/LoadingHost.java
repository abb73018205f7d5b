package com.common.basecomponent.fragment.refresh;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * A screen that hosts a full-screen loading view and a progress dialog.
 */
public interface LoadingHost {

    boolean isLoadingShown();

    void setLoadingActionListener(View.OnClickListener listener);

    void showLoading();

    void hideLoading();

    void setLoadingIcon(@DrawableRes int resId);

    void setRefreshListener(RefreshListener listener);

    void setRefreshStateListener(RefreshStateListener stateListener);

    void showProgressDialog(String msg);

    void dismissProgressDialog();
}
