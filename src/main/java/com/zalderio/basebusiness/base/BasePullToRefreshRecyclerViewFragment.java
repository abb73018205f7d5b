/*
 * Base fragment for a paged, pull-to-refreshable list that loads its pages over HTTP or from mock
 * data supplied by a subclass. requestData builds a page request from getPageConfig and the
 * subclass's extra parameters. createCallback returns a callback that passes the parsed result to
 * onDataLoaded and ends each request with onRequestFinish. The callback's shape depends on
 * isSingleDataResponse: either one wrapper object unpacked through parseList, or a list that
 * arrives ready to use. The fragment also styles the title bar, supplies the loading view and the
 * refresh header, and reports page start and end to MobclickAgent when shouldTrackPage allows it.
 */
package com.zalderio.basebusiness.base;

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
public abstract class BasePullToRefreshRecyclerViewFragment extends PullToRefreshRecycleFragmentEx
{
	@Override
	protected void initView(View view)
	{
		super.initView(view);
		// The title bar may be absent from the layout, so the style and the back button are set
		// only when it exists.
		if (getTitleBar() != null)
		{
			getTitleBar().setTitleStyle(ToolBarEx.STYLE_LIGHT);
			getTitleBar().showBack(true).getBackImageView().setImageResource(R.drawable.btn_back_selector);
		}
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
			// A refresh or first load always asks for page 1, and load-more asks for the page
			// after the current one: for example, current page 3 sends currentPage=4.
			int currentPage = 1;
			if (more)
			{
				currentPage = getPageConfig().getCurrentPage() + 1;
			}
			CommonHttpRequest request = new CommonHttpRequest.Builder().fullUrl(getPageConfig().getPath() + "")
					.addbody("pageSize", getPageConfig().getPageSize() + "")
					.addbody("currentPage", currentPage + "")
					.addBodyMap(getRequestParams())
					.build();
			// The callback captures the load-more flag, so onStart, onDataLoaded and
			// onRequestFinish all know which kind of load this is.
			OnResponseCallback callback = createCallback(more);
			HttpService.request(getActivity(), this, request, callback);
		}
	}

	/**
	 * 显示错误情况
	 */
	protected void handleRequestError(ResponseStatus status)
	{
		// Only a network error maps to the network-unavailable view; every other error type shows
		// the server-error view.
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
		// isSingleDataResponse picks the parsing path: the response is either one BaseData wrapper
		// whose list parseList extracts, or a List of BaseData cast directly. getResponseType
		// gives the callback the type to parse into.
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
				// The loading view appears only on a first load with nothing on screen, so
				// refreshes and load-more keep the current list visible.
				if (!loadMore && !hasData())
				{
					showLoading();
				}
				getPageConfig().setLoading(true);
			}


			public void handleData(BaseData data)
			{
				List<? extends BaseData> datas = parseList(data);
				onDataLoaded(datas, loadMore);
			}

			@Override
			public void onFinish(boolean isSuccess, ResponseStatus status)
			{
				// A failure is reported through onLoadError, using the same network-versus-server
				// split as handleRequestError, and onRequestFinish then runs whether or not the
				// request succeeded.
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
				if (!loadMore && !hasData())
				{
					showLoading();
				}
			}


			public void handleList(List<BaseData> datas)
			{
				onDataLoaded(datas, loadMore);
				// After onDataLoaded, the list path also calls afterDataLoaded with the same flag
				// and list.
				afterDataLoaded(loadMore, datas);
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
	public void setTitle(String title)
	{
		super.setTitle(title);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_single_refresh_list2;
	}

	@Override
	public HashMap<String, Object> getRequestParams()
	{
		// No extra request parameters by default; subclasses override this to add their own body
		// fields next to pageSize and currentPage.
		return null;
	}

	@Override
	protected Type getResponseType()
	{
		// Subclasses return the type the response body is parsed into; it is passed to each
		// OnResponseCallback created in createCallback.
		return null;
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
	public void onResume()
	{
		super.onResume();
		// onPageStart and onPageEnd both use the concrete subclass's simple name, so a start and
		// its end pair up by name.
		if (shouldTrackPage())
		{
			MobclickAgent.onPageStart(getClass().getSimpleName());
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (shouldTrackPage())
		{
			MobclickAgent.onPageEnd(getClass().getSimpleName());
		}
	}

}
