/*
 * Base fragment for a paged, pull-to-refreshable list placed under a collapsing app bar, loading
 * pages over HTTP or from mock data supplied by a subclass. initView adds an offset listener so
 * pull-to-refresh works only while the app bar is fully expanded. setToolbarTitle writes the title
 * into the collapsing toolbar. requestData builds the page request, and createCallback returns a
 * callback that unpacks the response, passes it to onDataLoaded and ends with onRequestFinish on
 * success and on failure alike. Page start and end are reported to MobclickAgent on every resume
 * and pause.
 */
package com.zalderio.basebusiness.base;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.exception.ErrorType;
import com.common.basecomponent.fragment.PullToRefreshRecycleFragmentEx;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 带列表刷新加载的基类
 */
public abstract class BasePullToRefreshRecyclerViewFragment2 extends PullToRefreshRecycleFragmentEx
{

	/**
	 * Both views are looked up in initView and stay null when the layout lacks them; the listener
	 * setup and setToolbarTitle check for that.
	 */
	private AppBarLayout appBarLayout;
	private CollapsingToolbarLayout collapsingToolbar;
	protected View rootView;


	@Override
	protected void initView(View view)
	{
		super.initView(view);
		if (getTitleBar() != null)
		{
			getTitleBar().setTitleStyle(ToolBarEx.STYLE_LIGHT);
		}

		// These ids are optional in the layout, and findViewById returns null when a view is
		// absent.
		appBarLayout = (AppBarLayout)view.findViewById(R.id.app_bar_layout);
		collapsingToolbar = (CollapsingToolbarLayout)view.findViewById(R.id.collapsing_toolbar_layout);
		if (appBarLayout != null)
		{
			appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
				// verticalOffset is 0 when the bar is fully expanded and turns negative as the bar
				// collapses. For example, at -120 px partway up, pull-to-refresh is switched off.
				@Override
				public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
				{
					// pull-to-refresh only while the app bar is fully expanded
					if (verticalOffset == 0)
					{
						ptrFrameLayout.setEnabled(true);
					}
					else
					{
						ptrFrameLayout.setEnabled(false);
					}
				}
			});
		}
	}

	public void setToolbarTitle(String toolbarTitle)
	{
		// This does nothing until initView has found a collapsing toolbar. The same text color is
		// used collapsed and expanded, so the title keeps its color while scrolling.
		if (collapsingToolbar != null)
		{
			collapsingToolbar.setTitle(toolbarTitle);
			collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.common_text_color));
			collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.common_text_color));
		}
	}

	@Override
	protected ALoadingView createLoadingView()
	{
		return new LoadingLayout(context);
	}

	@Override
	protected BasePtrUIHandler createPtrHeader()
	{
		return new CustomPtrHeader(context);
	}

	@Override
	protected void requestData(boolean more, boolean refresh)
	{
		if (isMockData())
		{
			//模拟假数据，直接交给子类处理
			prepareMockData();
			loadMockData(more);
		}
		else
		{
			int currentPage = 1;
			if (more)
			{
				// Page 1 for a refresh or first load, otherwise the page after the current one:
				// for example, current page 2 requests page 3.
				currentPage = getPageConfig().getCurrentPage() + 1;
			}
			CommonHttpRequest request = new CommonHttpRequest.Builder().fullUrl(getPageConfig().getPath() + "")
					.addbody("pageSize", getPageConfig().getPageSize() + "")
					.addbody("currentPage", currentPage + "")
					.addBodyMap(getRequestParams())
					.build();
			OnResponseCallback callback = createCallback(more);
			HttpService.request(getActivity(), request, callback);
		}
	}

	/**
	 * 显示错误情况
	 */
	protected void handleRequestError(ResponseStatus status)
	{
		// A network error shows the network-unavailable view; any other error type shows the
		// server-error view.
		if (status.getErrorType() == ErrorType.NETWORK_ERROR)
		{
			showErrorView(RefreshListener.NETWORD_UNAVAILABLE);
		}
		else
		{
			showErrorView(RefreshListener.SERVER_ERROR);
		}
	}

	public OnResponseCallback createCallback(final boolean loadMore)
	{
		// isSingleDataResponse chooses between a single BaseData wrapper, which parseList
		// converts, and a response that is already a List of BaseData.
		return isSingleDataResponse() ? new OnResponseCallback(getResponseType()) {
			@Override
			public void onSuccess(Object object)
			{
				BaseData baseData = (BaseData)object;
				handleData(baseData);
			}

			@Override
			public void onStart()
			{
				getPageConfig().setLoading(true);
				// The page is flagged as loading first, and then the loading view is shown at
				// every request start, including refreshes and load-more.
				showLoading();
			}


			public void handleData(BaseData data)
			{
				List<? extends BaseData> datas = parseList(data);
				onDataLoaded(datas, loadMore);
			}

			@Override
			public void onFinish(boolean isSuccess, ResponseStatus status)
			{
				// An error becomes onLoadError with a network or server code. onRequestFinish then
				// runs on both success and failure with the captured load-more flag.
				if (!isSuccess)
				{
					if (status.getErrorType() == ErrorType.NETWORK_ERROR)
					{
						onLoadError(RefreshListener.NETWORD_UNAVAILABLE);
					}
					else
					{
						onLoadError(RefreshListener.SERVER_ERROR);
					}
				}
				onRequestFinish(isSuccess, loadMore);
			}
		} : new OnResponseCallback(getResponseType()) {
			@Override
			public void onSuccess(Object object)
			{
				List<BaseData> baseData = (List<BaseData>)object;
				handleList(baseData);
			}

			@Override
			public void onStart()
			{
				getPageConfig().setLoading(true);
				showLoading();
			}


			public void handleList(List<BaseData> datas)
			{
				onDataLoaded(datas, loadMore);
			}

			@Override
			public void onFinish(boolean isSuccess, ResponseStatus status)
			{
				if (!isSuccess)
				{
					if (status.getErrorType() == ErrorType.NETWORK_ERROR)
					{
						onLoadError(RefreshListener.NETWORD_UNAVAILABLE);
					}
					else
					{
						onLoadError(RefreshListener.SERVER_ERROR);
					}
				}
				onRequestFinish(isSuccess, loadMore);
			}
		};
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_single_refresh_list2;
	}

	@Override
	public HashMap getRequestParams()
	{
		// By default no extra body fields are added; subclasses override this to send their own
		// parameters alongside pageSize and currentPage.
		return null;
	}

	@Override
	protected Type getResponseType()
	{
		// Subclasses supply the type that every callback built in createCallback parses the
		// response into.
		return null;
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Tracking is unconditional: every resume starts a page named after the concrete subclass,
		// and every pause ends it under the same name.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

}
