package com.common.basecomponent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common.basecomponent.R;
import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.fragment.refresh.RefreshListener;
import com.common.basecomponent.widget.BasePtrUIHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Paged ListView fragment (layout fragment_refresh_list: a title bar, and a PtrFrameLayout around
 * the ListView). The subclass supplies the row adapter, the paging config and the request. Page 1
 * is requested when the view is created, a pull asks for page 1 again and replaces the rows, and
 * reaching the last row asks for the next page and appends it.
 */
public abstract class PullToRefreshListViewFragmentEx extends BaseFragment {

    protected PtrFrameLayout ptrFrameLayout;
    protected ListView listView;
    protected ArrayAdapter<BaseData> adapter;
    private PageConfig pageConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        listView = (ListView) view.findViewById(R.id.list_view);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        BasePtrUIHandler header = createPtrHeader();
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(false, false);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (hasData() && firstVisibleItem + visibleItemCount >= totalItemCount
                        && getPageConfig().hasMore() && !getPageConfig().isLoading()) {
                    requestData(true, false);
                }
            }
        });
        if (loadingView != null) {
            loadingView.setRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    requestData(false, true);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData(false, true);
    }

    /**
     * Requests a page: the next one when more is set, else page 1 (showLoadingAnimation tells a
     * first load or retry from a pull).
     */
    protected abstract void requestData(boolean more, boolean showLoadingAnimation);

    protected abstract ArrayAdapter<BaseData> createAdapter();

    /**
     * The path and page size of this list; asked once.
     */
    protected abstract PageConfig createPageConfig();

    protected abstract BasePtrUIHandler createPtrHeader();

    /**
     * Body fields sent after pageSize and currentPage; null for none.
     */
    public abstract HashMap<String, Object> getRequestParams();

    /**
     * The type the response is parsed into: the row list, or one object when
     * isSingleDataResponse().
     */
    protected abstract Type getResponseType();

    public PageConfig getPageConfig() {
        if (pageConfig == null) {
            pageConfig = createPageConfig();
        }
        return pageConfig;
    }

    /**
     * Nothing is requested for a list without a path.
     */
    protected boolean shouldSkipRequest() {
        return TextUtils.isEmpty(getPageConfig().getPath());
    }

    /**
     * Ends a running pull-to-refresh.
     */
    protected void stopRefresh() {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * Ends a load that brought nothing: no request runs, and after a load-more no further page
     * is asked for.
     */
    protected void finishLoad(boolean more) {
        getPageConfig().setLoading(false);
        if (more) {
            getPageConfig().setHasMore(false);
        }
    }

    /**
     * Whether the response is one object that parseList turns into rows.
     */
    protected boolean isSingleDataResponse() {
        return false;
    }

    /**
     * The rows of a single-data response; by default the data itself is the one row.
     */
    protected List<? extends BaseData> parseList(Object data) {
        return Collections.singletonList((BaseData) data);
    }

    /**
     * Shows a loaded page: appended for load-more, else in place of the rows shown.
     */
    protected void onDataLoaded(List<? extends BaseData> list, boolean more) {
        List<BaseData> rows = list == null ? new ArrayList<BaseData>() : new ArrayList<BaseData>(list);
        getPageConfig().onPageLoaded(more, rows.size());
        if (!more) {
            adapter.clear();
        }
        adapter.addAll(rows);
    }

    /**
     * Called after a row list was shown.
     */
    protected void afterDataLoaded(boolean more, List<BaseData> list) {
    }

    protected boolean hasData() {
        return adapter != null && !adapter.isEmpty();
    }

    /**
     * With no rows on screen the error view shows; rows already shown stay.
     */
    protected void onLoadError(int code) {
        if (!hasData()) {
            showErrorView(code);
        }
    }

    protected void onRequestFinish(boolean success, boolean more) {
        getPageConfig().setLoading(false);
        stopRefresh();
        if (success) {
            hideLoading();
        }
    }
}
