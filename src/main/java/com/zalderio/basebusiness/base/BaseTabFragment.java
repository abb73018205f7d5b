/*
 * Base fragment that hosts child pages in a ViewPager with a SlidingTabLayout strip. initView
 * finds the pager, the tab strip and its container, and it posts an EventBus message whenever a
 * page is selected. A subclass fills titles together with either tabs or fragments and then calls
 * setupViewPager, which builds the pager adapter, attaches it and links the tab strip to the
 * pager. notifyTabRefresh posts a refresh message carrying the index of the visible page.
 */
package com.zalderio.basebusiness.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.common.basecomponent.adapter.CommonFragmentPagerAdapter;
import com.common.basecomponent.adapter.CommonFragmentStatePagerAdapter;
import com.common.basecomponent.adapter.TabItem;
import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.common.basecomponent.util.DisplayUtils;
import com.common.basecomponent.widget.ScrollControlViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalderio.basebusiness.R;
import com.zalderio.basebusiness.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragment extends BaseBusinessFragment
{

	protected ViewPager viewPager;
	protected SlidingTabLayout tabLayout;
	private View tabLayoutContainer;
	protected List<String> titles = new ArrayList<>();
	protected List<TabItem> tabs = new ArrayList<>();
	protected List<Fragment> fragments = new ArrayList<>();
	/**
	 * Chooses the adapter setupViewPager builds: true uses tabs and titles with the state adapter,
	 * false uses titles and fragments. It must be set before setupViewPager runs to take effect.
	 */
	private boolean useStatePager = true;


	protected PagerAdapter pagerAdapter = null;


	@Override
	protected void initView(View view)
	{
		super.initView(view);
		viewPager = (ViewPager)view.findViewById(R.id.viewpager);
		tabLayout = (SlidingTabLayout)view.findViewById(R.id.tablayout);
		tabLayoutContainer = view.findViewById(R.id.rl_tablayout);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// Listeners receive the concrete subclass's class name and the index of the
				// selected page.
				EventBus.getInstance().post(new EventMessage("EVENT_FRAGMENT_SELECTED", BaseTabFragment.this.getClass().getName(), position));
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
	}


	public void setupViewPager()
	{
		// Call this after initView and after filling the lists; which lists must be filled depends
		// on useStatePager.
		if (useStatePager)
		{
			pagerAdapter = new CommonFragmentStatePagerAdapter(getChildFragmentManager(), context, tabs, titles);
		}
		else
		{
			pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
		}

		viewPager.setAdapter(pagerAdapter);
		LayoutUtils.styleSlidingTabLayout(context, tabLayout);
		tabLayout.setViewPager(viewPager);
		// The tab layout's first child gets 70 dp of right padding, converted to pixels for the
		// screen density.
		tabLayout.getChildAt(0).setPadding(0, 0, DisplayUtils.dp2px(context, 70.0F), 0);
	}


	public void setScrollEnabled(boolean scrollEnabled)
	{
		// Only a ScrollControlViewPager can toggle swiping; for a plain ViewPager this call does
		// nothing.
		if (viewPager != null && viewPager instanceof ScrollControlViewPager)
		{
			((ScrollControlViewPager)viewPager).setScrollEnable(scrollEnabled);
		}
	}

	public void setTabLayoutVisible(boolean visible)
	{
		// Requires initView to have run first. GONE removes the tab container from the layout, not
		// just from view.
		tabLayoutContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setUseStatePager(boolean useStatePager)
	{
		this.useStatePager = useStatePager;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_base_tab;
	}

	public void notifyTabRefresh()
	{
		if (viewPager != null)
		{
			// Does nothing before the pager exists; the message carries pageId and the index of
			// the visible page.
			EventBus.getInstance().post(new EventMessage("EVENT_SELECT_TAB_RERESH", pageId, viewPager.getCurrentItem()));
		}

	}
}
