package com.common.basecomponent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.basecomponent.R;
import com.common.basecomponent.fragment.refresh.ALoadingView;
import com.common.basecomponent.widget.ToolBarEx;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.UUID;

/**
 * Base fragment. Inflates getLayoutId(), lays the loading view from createLoadingView() over it
 * (hidden), finds the optional title bar and then calls initView with the inflated layout. Being
 * an RxFragment, it is the lifecycle that requests are bound to.
 */
public abstract class BaseFragment extends RxFragment {

    protected Context context;
    /**
     * Tells this page apart from any other, also from another instance of the same class.
     */
    protected String pageId = UUID.randomUUID().toString();
    protected ALoadingView loadingView;
    private ToolBarEx titleBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        FrameLayout root = new FrameLayout(context);
        root.addView(content);
        loadingView = createLoadingView();
        if (loadingView != null) {
            loadingView.hide();
            root.addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        titleBar = (ToolBarEx) content.findViewById(R.id.toolbar);
        initView(content);
        return root;
    }

    protected abstract int getLayoutId();

    /**
     * Finds and sets up the views of the inflated layout.
     */
    protected void initView(View view) {
    }

    /**
     * The loading/error view laid over the layout; null for none.
     */
    protected abstract ALoadingView createLoadingView();

    public void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Shows the error of the given kind (RefreshListener.NETWORD_UNAVAILABLE or SERVER_ERROR).
     */
    public void showErrorView(int errorCode) {
        if (loadingView != null) {
            loadingView.showError(errorCode);
        }
    }

    /**
     * The title bar in this fragment's layout, or null when it has none.
     */
    public ToolBarEx getTitleBar() {
        return titleBar;
    }

    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Whether the page is counted in the page statistics.
     */
    protected boolean shouldTrackPage() {
        return true;
    }
}
