/*
 * Full-screen overlay whose subclasses draw a loading state and an error state, while this base
 * switches its visibility. Each show, showError and hide is reported to the state listener. A tap
 * reaches the listeners only while isErrorShown is true; the action listener runs first, then the
 * refresh listener.
 */
package com.common.basecomponent.fragment.refresh;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A full-screen overlay that shows either loading or an error with a retry. A tap on the error
 * goes to the action listener and the refresh listener.
 */
public abstract class ALoadingView extends FrameLayout {

    private View.OnClickListener actionListener;
    private RefreshListener refreshListener;
    private RefreshStateListener stateListener;

    public ALoadingView(Context context) {
        super(context);
        // Being clickable with its own listener, the overlay takes every tap while visible, so
        // views beneath cannot be tapped; taps during loading are dropped by the check below.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isErrorShown()) {
                    return;
                }
                // Either listener may be unset; when both are set, one tap calls both.
                if (actionListener != null) {
                    actionListener.onClick(v);
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the loading state.
     */
    public void show() {
        // The state is drawn before the overlay becomes visible, so it does not appear first with
        // its previous state.
        showLoadingState();
        setShown(true);
    }

    public void hide() {
        setShown(false);
    }

    /**
     * Shows the error of the given kind, one of RefreshListener's constants.
     */
    public void showError(int errorCode) {
        showErrorState(errorCode);
        setShown(true);
    }

    private void setShown(boolean shown) {
        // GONE, not INVISIBLE, so the hidden overlay takes no layout space and isShowing reports
        // false.
        setVisibility(shown ? VISIBLE : GONE);
        if (stateListener != null) {
            // Called on every show and hide, even when the visibility was already the same.
            stateListener.onRefreshStateChanged(shown);
        }
    }

    public void setLoadingActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshStateListener(RefreshStateListener listener) {
        this.stateListener = listener;
    }

    public abstract void setLoadingIcon(@DrawableRes int resId);

    protected abstract void showLoadingState();

    protected abstract void showErrorState(int errorCode);

    public abstract boolean isErrorShown();
}
