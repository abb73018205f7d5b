package com.zalderio.basebusiness.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.common.basecomponent.activity.BaseActivity;
import com.common.basecomponent.exception.ErrorType;
import com.common.basecomponent.fragment.refresh.ALoadingView;
import com.common.basecomponent.fragment.refresh.RefreshListener;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.widget.LoadingLayout;

/**
 * Base of the app's screens. After BaseActivity has bound the views, the title bar is shown as
 * useTitleBar() asks, then initListeners and init run.
 */
public abstract class CommonBaseActivity extends BaseActivity {

    /**
     * When set, leaving the screen only finishes it instead of moving on.
     */
    protected boolean exitOnBack;

    @Override
    protected Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(this));
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected ALoadingView createLoadingView() {
        return new LoadingLayout(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleBarVisible(useTitleBar());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initListeners();
        init(savedInstanceState);
    }

    /**
     * The screen's own start, once its views are bound.
     */
    protected abstract void init(Bundle savedInstanceState);

    protected void initListeners() {
    }

    protected boolean useTitleBar() {
        return true;
    }

    public void setTitleBarVisible(boolean visible) {
        if (getToolBar() != null) {
            getToolBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows a failed request's error on the loading view, where a tap retries.
     */
    public void handleResponseStatus(ResponseStatus status) {
        if (loadingView != null) {
            loadingView.showError(status.getErrorType() == ErrorType.NETWORK_ERROR
                    ? RefreshListener.NETWORD_UNAVAILABLE : RefreshListener.SERVER_ERROR);
        }
    }

    public boolean isPageInvalid() {
        return isFinishing() || isActivityDestroyed();
    }
}
