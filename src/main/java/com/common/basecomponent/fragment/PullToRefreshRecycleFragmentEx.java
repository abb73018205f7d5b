package com.common.basecomponent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.basecomponent.R;
import com.common.basecomponent.adapter.recyclerview.BaseRecycleViewAdapter;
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
 * Paged RecyclerView fragment. The layout holds a PtrFrameLayout (ptr_frame_layout) around a
 * RecyclerView (recycler_view); the subclass supplies the row adapter, the paging config and the
 * request. Page 1 is requested when the view is created, a pull asks for page 1 again and
 * replaces the rows, and reaching the last row asks for the next page and appends it.
 */
public abstract class PullToRefreshRecycleFragmentEx extends BaseFragment {

    protected PtrFrameLayout ptrFrameLayout;
    protected RecyclerView recyclerView;
    protected BaseRecycleViewAdapter<BaseData, ?> adapter;
    /**
     * All mock rows; filled by prepareMockData and served page by page by loadMockData.
     */
    protected List<BaseData> mockDataList = new ArrayList<>();
    private PageConfig pageConfig;

    @Override
    protected void initView(View view) {
        super.initView(view);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        BasePtrUIHandler header = createPtrHeader();
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(false, true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                if (hasData() && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && getPageConfig().hasMore() && !getPageConfig().isLoading()) {
                    requestData(true, false);
                }
            }
        });
        if (loadingView != null) {
            loadingView.setRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    requestData(false, false);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData(false, false);
    }

    /**
     * Requests a page: the next one when more is set, else page 1 (refresh tells a pull from a
     * first load).
     */
    protected abstract void requestData(boolean more, boolean refresh);

    protected abstract BaseRecycleViewAdapter<BaseData, ?> createAdapter();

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
     * The type the response is parsed into: the row list, or one BaseData when
     * isSingleDataResponse().
     */
    protected abstract Type getResponseType();

    public PageConfig getPageConfig() {
        if (pageConfig == null) {
            pageConfig = createPageConfig();
        }
        return pageConfig;
    }

    protected boolean isMockData() {
        return false;
    }

    /**
     * Fills mockDataList; called before each mock load.
     */
    protected void prepareMockData() {
    }

    /**
     * Shows the mock page a request would have brought.
     */
    protected void loadMockData(boolean more) {
        int size = getPageConfig().getPageSize();
        int page = more ? getPageConfig().getCurrentPage() + 1 : 1;
        int from = Math.min((page - 1) * size, mockDataList.size());
        List<BaseData> rows = new ArrayList<>(mockDataList.subList(from, Math.min(from + size, mockDataList.size())));
        onDataLoaded(rows, more);
        afterDataLoaded(more, rows);
        onRequestFinish(true, more);
    }

    /**
     * Whether the response is one BaseData that parseList turns into rows.
     */
    protected boolean isSingleDataResponse() {
        return false;
    }

    /**
     * The rows of a single-data response; by default the data itself is the one row.
     */
    protected List<? extends BaseData> parseList(BaseData data) {
        return Collections.singletonList(data);
    }

    /**
     * Shows a loaded page: appended for load-more, else in place of the rows shown.
     */
    protected void onDataLoaded(List<? extends BaseData> list, boolean more) {
        List<BaseData> rows = list == null ? new ArrayList<BaseData>() : new ArrayList<BaseData>(list);
        getPageConfig().onPageLoaded(more, rows.size());
        if (more) {
            adapter.addItems(rows);
        } else {
            adapter.replaceItems(rows);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called after a row list was shown.
     */
    protected void afterDataLoaded(boolean more, List<BaseData> list) {
    }

    protected boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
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
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
        if (success || hasData()) {
            hideLoading();
        }
    }
}
