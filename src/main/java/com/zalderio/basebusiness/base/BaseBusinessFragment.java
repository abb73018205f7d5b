/*
 * Base for business fragments. It applies the light title-bar style and back icon, uses a
 * LoadingLayout as the loading view, tracks page views with MobclickAgent and maps failed
 * responses to error views. Tracking is gated by shouldTrackPage and keyed by the concrete
 * subclass's simple name, so the start and end events pair up under the same page name.
 */
package com.zalderio.basebusiness.base;

import android.view.View;
import android.widget.TextView;

import com.common.basecomponent.exception.ErrorType;
import com.common.basecomponent.fragment.BaseFragment;
import com.common.basecomponent.fragment.refresh.ALoadingView;
import com.common.basecomponent.fragment.refresh.RefreshListener;
import com.common.basecomponent.widget.ToolBarEx;
import com.zalderio.basebusiness.R;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.widget.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 业务相关Fragment基类
 */


public abstract class BaseBusinessFragment extends BaseFragment {

    TextView titleView;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Looked up in the inflated view; a layout without id_page_title leaves it null, and
        // setTitle then does nothing.
        titleView = (TextView)view.findViewById(R.id.id_page_title);

        if(getTitleBar()!=null) {
            getTitleBar().setTitleStyle(ToolBarEx.STYLE_LIGHT);
            // Styling happens only when the base class supplies a title bar.
            getTitleBar().getBackImageView().setImageResource(R.drawable.btn_back_selector);
        }
    }

    @Override
    protected ALoadingView createLoadingView() {
        return new LoadingLayout(context);
    }

    public void setTitle(String title) {
        if(titleView!=null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(shouldTrackPage()){
            // onPageStart here and onPageEnd in onPause both ask shouldTrackPage, which must
            // answer the same way in both places or a start is left unmatched.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(shouldTrackPage()){
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    protected void handleError(ResponseStatus responseStatus) {
        // Only a network error gets the unavailable view; every other error type shows the server
        // error view.
        if (responseStatus.getErrorType() == ErrorType.NETWORK_ERROR) {
            showErrorView(RefreshListener.NETWORD_UNAVAILABLE);
        } else {
            showErrorView(RefreshListener.SERVER_ERROR);
        }
    }
}
