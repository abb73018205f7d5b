/*
 * Pull-to-refresh header for PtrFrameLayout that shows a progress animation while the user pulls
 * and a frame animation while the list refreshes. The frame layout calls the onUI methods as a
 * refresh proceeds. Prepare shows the pull view, begin swaps it for the frame animation and starts
 * it, complete hides both views and stops the animation, and reset hides the frame image.
 * onUIPositionChange moves the pull view up and sets its progress, capped at 1, from the current
 * pull distance.
 */
package com.zalderio.basebusiness.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.basecomponent.util.DisplayUtils;
import com.common.basecomponent.widget.BasePtrUIHandler;
import com.zalderio.basebusiness.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class CustomPtrHeader extends BasePtrUIHandler {

    /**
     * The drawable of animImageView, taken after the pulltorefresh_header resource is set on it;
     * onUIRefreshBegin and onUIRefreshComplete start and stop it.
     */
    AnimationDrawable frameAnimation;
    PulltorefreshAnimationView pullAnimationView;
    private ImageView animImageView;

    public CustomPtrHeader(Context context) {
        super(context);
        initView(null);
    }

    public CustomPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        // Inflates with this as the parent, so the views are attached to the header and headerView
        // is this same view.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_pulltorefreshheader, this);
        pullAnimationView = headerView.findViewById(R.id.pull_animation_view);
        animImageView = headerView.findViewById(R.id.iv_ani);
        animImageView.setImageResource(R.drawable.pulltorefresh_header);
        // The cast needs that drawable to be an AnimationDrawable; otherwise construction throws.
        frameAnimation = (AnimationDrawable) animImageView.getDrawable();
        // The frame image starts hidden, and only onUIRefreshBegin shows it.
        hideAnimImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void hideAnimImage() {

        animImageView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideAnimImage();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        animImageView.setVisibility(INVISIBLE);
        pullAnimationView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        animImageView.setVisibility(VISIBLE); //动画只负责加载时展示，直接播放动画
        pullAnimationView.setVisibility(INVISIBLE);
        frameAnimation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        pullAnimationView.setVisibility(INVISIBLE);
        animImageView.setVisibility(INVISIBLE);
        frameAnimation.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        // The first 10 dp of pull leave the view and its progress unchanged.
        int deltaPx = DisplayUtils.dp2px(getContext(), 10.0F);  //下拉时图片显示偏移量
        if (currentPos > deltaPx) {
            // Past the refresh offset the margin keeps its last value, while progress is still set
            // below.
            if (currentPos <= offsetToRefresh) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pullAnimationView.getLayoutParams();
                layoutParams.bottomMargin = (currentPos - deltaPx) / 2; //修改位置，除以2 放慢位移
                pullAnimationView.setLayoutParams(layoutParams);
            }
            //根据下拉距离计算进度，最大为1
            float per = (float) (currentPos - deltaPx) / (offsetToRefresh - deltaPx);
            // E.g. deltaPx 30 and offsetToRefresh 150: currentPos 90 gives (90 - 30) / (150 - 30)
            // = 0.5, and currentPos 200 gives about 1.42, which is capped to 1.
            per = per > 1 ? 1 : per;
            pullAnimationView.setProgress(per);
        }
    }

}
