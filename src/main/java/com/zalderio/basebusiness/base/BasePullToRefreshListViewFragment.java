/*
 * Base for paged pull-to-refresh list fragments. requestData builds a page request from the page
 * config, and createCallback's callback feeds the response to onDataLoaded. On finishing, the
 * callback reports failures and closes the request through onRequestFinish. Subclasses choose the
 * response shape with isSingleDataResponse, add body fields through getRequestParams and can skip
 * requests with shouldSkipRequest. It also sets the light title bar, LoadingLayout,
 * CustomPtrHeader and MobclickAgent page tracking keyed by the subclass's simple name.
 */
package com.zalderio.basebusiness.base;

import android.view.View;

import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.exception.ErrorType;
import com.common.basecomponent.fragment.PullToRefreshListViewFragmentEx;
import com.common.basecomponent.fragment.refresh.ALoadingView;
import com.common.basecomponent.fragment.refresh.RefreshListener;
import com.common.basecomponent.widget.BasePtrUIHandler;
import com.common.basecomponent.widget.ToolBarEx;
import com.zalderio.basebusiness.R;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.widget.CustomPtrHeader;
import com.zalderio.basebusiness.widget.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * PullToRefreshListViewFragment基类
 */

public abstract class BasePullToRefreshListViewFragment extends PullToRefreshListViewFragmentEx {

    @Override
    protected void initView(View view) {
        super.initView(view);
        if(getTitleBar()!=null) {
            getTitleBar().setTitleStyle(ToolBarEx.STYLE_LIGHT);
            // Unlike BaseBusinessFragment, this also forces the back button visible before setting
            // its icon.
            getTitleBar().showBack(true).getBackImageView().setImageResource(R.drawable.btn_back_selector);
        }
    }

    @Override
    protected void requestData(final boolean more, final boolean showLoadingAnimation) {
        //无需请求时直接结束刷新
        if (shouldSkipRequest()) {
            // No request is sent, so no callback will run onRequestFinish; the refresh and the
            // load for this direction are ended here instead.
            stopRefresh();
            finishLoad(more);
            return;
        }

        //刷新
        int nextPage = 1;
        // The first flag means load-more: it asks for the page after the current one. For example,
        // currentPage 3 requests 4. Any other call asks for page 1.
        if (more) {
            nextPage = getPageConfig().getCurrentPage() + 1;
        }

        CommonHttpRequest request = new CommonHttpRequest.Builder()
                .fullUrl("" + getPageConfig().getPath())
                .addbody("pageSize", "" + getPageConfig().getPageSize())
                .addbody("currentPage", "" +nextPage)
                .addBodyMap(getRequestParams())
                .build();

        // Built per request so the callback captures this call's more flag.
        OnResponseCallback callback = createCallback(more);
        HttpService.request(getActivity(), request, callback);
    }

    protected void handleError(ResponseStatus responseStatus) {
        if (responseStatus.getErrorType() == ErrorType.NETWORK_ERROR) {
            showErrorView(RefreshListener.NETWORD_UNAVAILABLE);
        } else {
            showErrorView(RefreshListener.SERVER_ERROR);
        }
    }

    /**
     * more is requestData's load-more flag. It decides both how data is bound and whether the
     * full-screen loader shows.
     */
    public OnResponseCallback createCallback( final boolean more) {
        // The first branch turns the response into a list through parseList. The second casts it
        // straight to List<BaseData> and also calls afterDataLoaded.
        if(isSingleDataResponse()) {
            return new OnResponseCallback<Object>(getResponseType()) {
                @Override
                public void onStart() {
                    // The full-screen loader shows only on a first load or refresh while the list
                    // is empty; load-more, and refreshes over existing rows, skip it.
                    if (!more && !hasData()) {
                        showLoading();
                    }
                    // Marks the page config as loading until onRequestFinish runs in onFinish.
                    getPageConfig().setLoading(true);
                }

                @Override
                public void onSuccess(Object data) {
                    // parseList pulls the row list out of the single response object before it is
                    // bound.
                    List list = parseList(data);
                    BasePullToRefreshListViewFragment.this.onDataLoaded(list, more);
                }

                @Override
                public void onFinish(boolean success, ResponseStatus responseStatus) {
                    // Only failures report an error, with network errors shown as unavailable and
                    // all others as server errors; onRequestFinish runs after either outcome with
                    // the same more flag.
                    if(!success) {
                        if (responseStatus.getErrorType() == ErrorType.NETWORK_ERROR) {
                            onLoadError(RefreshListener.NETWORD_UNAVAILABLE);
                        } else {
                            onLoadError(RefreshListener.SERVER_ERROR);
                        }
                    }
                    onRequestFinish(success, more);
                }
            };
        } else {
            return new OnResponseCallback(getResponseType()) {
                @Override
                public void onSuccess(Object data) {
                    // The response must already be a List whose elements are BaseData; a non-list
                    // object fails this cast with a ClassCastException.
                    handleList((List<BaseData>) data);
                }

                @Override
                public void onStart() {
                    getPageConfig().setLoading(true);
                    if (!more && !hasData()) {
                        showLoading();
                    }
                }

                public void handleList(List<BaseData> datas) {
                    BasePullToRefreshListViewFragment.this.onDataLoaded(datas, more);
                    // afterDataLoaded runs after the rows are bound and receives the same flag and
                    // list; the single-response branch never calls it.
                    afterDataLoaded(more, datas);
                }

                @Override
                public void onFinish(boolean success, ResponseStatus responseStatus) {
                    if(!success) {
                        if (responseStatus.getErrorType() == ErrorType.NETWORK_ERROR) {
                            onLoadError(RefreshListener.NETWORD_UNAVAILABLE);
                        } else {
                            onLoadError(RefreshListener.SERVER_ERROR);
                        }
                    }
                    onRequestFinish(success, more);
                }
            };
        }
    }


    @Override
    public HashMap<String, Object> getRequestParams() {
        // The default returns null, which requestData passes straight to addBodyMap after the
        // paging fields.
        return null;
    }

    @Override
    protected ALoadingView createLoadingView() {
        return new LoadingLayout(context);
    }

    @Override
    protected BasePtrUIHandler createPtrHeader() {
        // Supplies the business pull header in place of the base class's default.
        return new CustomPtrHeader(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(shouldTrackPage()){
            // As in BaseBusinessFragment, the start and end events both depend on shouldTrackPage
            // and pair up under the subclass's simple name.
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
}
