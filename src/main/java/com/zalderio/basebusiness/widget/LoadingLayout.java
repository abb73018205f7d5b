/*
 * Builds its content in code: a white background and one centred vertical column holding a
 * progress bar, an icon and a text line. The ALoadingView overrides showLoadingState and
 * showErrorState switch between the spinner with the loading text and an error text. errorShown
 * records which of the two is current, for isErrorShown.
 */
package com.zalderio.basebusiness.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.basecomponent.fragment.refresh.ALoadingView;
import com.common.basecomponent.fragment.refresh.RefreshListener;
import com.zalderio.basebusiness.R;

/**
 * The loading view of the business screens: a spinner while loading, and an icon with the error's
 * text, which a tap retries, after a failure.
 */
public class LoadingLayout extends ALoadingView {

    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;
    /**
     * False until showErrorState runs, then true until the next showLoadingState.
     */
    private boolean errorShown;

    public LoadingLayout(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        column.addView(progressBar);
        iconView = new ImageView(context);
        column.addView(iconView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(getResources().getColor(R.color.common_text_color));
        column.addView(messageView);
        // The column fills the whole view, so its centred gravity puts the content in the middle
        // of the layout.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setLoadingIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    @Override
    protected void showLoadingState() {
        errorShown = false;
        // Shows the spinner again, since showErrorState hides it.
        progressBar.setVisibility(VISIBLE);
        messageView.setText(R.string.loading);
    }

    @Override
    protected void showErrorState(int errorCode) {
        errorShown = true;
        // Only the spinner is hidden. The icon stays visible in both states and shows whatever
        // setLoadingIcon last set.
        progressBar.setVisibility(GONE);
        // NETWORD_UNAVAILABLE gives the network-error text; every other code gives the
        // server-error text.
        messageView.setText(errorCode == RefreshListener.NETWORD_UNAVAILABLE
                ? R.string.load_network_error : R.string.load_server_error);
    }

    @Override
    public boolean isErrorShown() {
        return errorShown;
    }

    /**
     * The text now shown: the loading text or one of the two error texts.
     */
    public CharSequence getMessage() {
        return messageView.getText();
    }
}
