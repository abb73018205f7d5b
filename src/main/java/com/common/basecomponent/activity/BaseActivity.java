/*
 * Serves as an abstract base activity with a fixed creation order: preOnCreate, the framework
 * onCreate, initFields, optional event-bus registration, then setContentView with getLayoutId,
 * whose override binds views and calls initViews, and finally initData. initViews finds the
 * toolbar, optionally adds a dimming mask, registers the activity in ActivityRegistry, builds the
 * result helper and, when a content_layout container exists, adds a hidden loading view from
 * createLoadingView. The loading-host methods forward to that view or to the dialog from
 * createLoadingDialog, and do nothing while either is null. onDestroy undoes the registrations and
 * removes callbacks posted through postRunnable.
 */
package com.common.basecomponent.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.common.basecomponent.R;
import com.common.basecomponent.event.EventBus;
import com.common.basecomponent.event.EventMessage;
import com.common.basecomponent.fragment.refresh.ALoadingView;
import com.common.basecomponent.fragment.refresh.LoadingHost;
import com.common.basecomponent.fragment.refresh.RefreshListener;
import com.common.basecomponent.fragment.refresh.RefreshStateListener;
import com.common.basecomponent.manager.ActivityRegistry;
import com.common.basecomponent.widget.ToolBarEx;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends RxAppCompatActivity implements LoadingHost {

    /**
     * 无动画
     */
    public final static String noAnimationExtra = "NO_ANIMATION";
    public static String tag = BaseActivity.class.getSimpleName();
    /**
     * Stays null when hasLoadingView returns false or the layout has no content_layout container,
     * which is why every loading method checks it first.
     */
    protected ALoadingView loadingView;
    protected View maskView;
    /**
     * Last hide animation started by hideMask, kept so showMask can cancel it before its end
     * listener sets the mask GONE.
     */
    private ObjectAnimator maskHideAnimator;
    protected Context context;

    /**
     * Set at the start of onDestroy; isActivityDestroyed reads it only below API 17, where
     * isDestroyed is not available.
     */
    protected boolean destroyed;

    private Toast toast;
    /**
     * Created in initViews, so startActivityWithCallback needs initViews to have run;
     * onActivityResult skips it while it is still null.
     */
    private ActivityResultHelper resultHelper;

    private ToolBarEx toolBar;
    protected Dialog loadingDialog;

    /**
     * Weak references to runnables given to postRunnable, so onDestroy and removeRunnable can take
     * them off the handler without the list keeping them alive.
     */
    List<WeakReference<Runnable>> pendingRunnables = new ArrayList<>();
    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the
     * activity, and posted runnables run there.
     */
    Handler handler = new Handler();

    /**
     * Read through isStatisticsEnabled to decide whether onResume and onPause report to
     * MobclickAgent.
     */
    protected boolean statisticsEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can set state that must be in place before the
        // framework creates the activity.
        preOnCreate();
        super.onCreate(savedInstanceState);
        context = this;
        // initFields runs before event-bus registration and the layout, so its fields are ready
        // for initViews, initData and any event delivered afterwards.
        initFields();
        // Registration here and removal in onDestroy use the same usesEventBus check, so an
        // override must return the same value for the whole life of the activity.
        if (usesEventBus()) {
            EventBus.getInstance().register(this);
        }
        setContentView(getLayoutId());
        initData(savedInstanceState);
    }

    /**
     * 在super.onCreate()之前调用,可以设置Activity状态之类的
     */
    protected void preOnCreate() {

    }

    /**
     * 初始化成员变量
     */
    protected void initFields() {

    }


    /**
     * 初始化视图
     */
    @Override
    public void setContentView(int layoutResID) {
        // With an id of 0 nothing is inflated or bound, yet initViews below still runs.
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            ButterKnife.bind(this);
        }
        // Every call to setContentView reaches initViews, which registers the activity and creates
        // the helper, loading view and dialog, so a second call repeats all of that.
        initViews();
    }

    /**
     * 不可重复调用
     */
    protected void initViews() {
        // Stays null when the layout has no view with the toolbar id.
        toolBar = (ToolBarEx) findViewById(R.id.toolbar);
        setupMask();
        ActivityRegistry.getInstance().register(this);
        resultHelper = new ActivityResultHelper(this);

        ViewGroup cContainer = (ViewGroup) findViewById(R.id.content_layout);
        if (hasLoadingView() && cContainer != null) {
            loadingView = createLoadingView();
            // Hidden before it is added, so the loading view starts invisible over the content.
            hideLoading();
            cContainer.addView(loadingView);
        }
        // A subclass may return null here, which turns both progress-dialog methods into no-ops.
        loadingDialog = createLoadingDialog();
    }


    /**
     * 是否使用遮罩层
     *
     * @return
     */
    protected boolean useMask() {
        return false;
    }

    private void setupMask() {
        if (useMask()) {
            createMask();
        }
    }

    private void createMask() {
        // Only the first call builds the mask; addContentView lays it over the whole existing
        // content.
        if (maskView == null) {
            maskView = new FrameLayout(this);
            maskView.setBackgroundColor(getResources().getColor(R.color.black_color_50));
            // A zero-length fade whose end listener sets the mask GONE, so the mask starts hidden.
            hideMask(0);
            addContentView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public ToolBarEx getToolBar() {
        return toolBar;
    }

    /**
     * 显示遮罩层
     *
     * @param duration 显示时长
     */
    public void showMask(long duration) {
        if (maskView != null) {
            // A hide fade still running is cancelled without hiding the mask at its end.
            if (maskHideAnimator != null) {
                maskHideAnimator.removeAllListeners();
                maskHideAnimator.cancel();
            }
            maskView.setVisibility(View.VISIBLE);
            // Fades alpha from 0 to 1 over duration milliseconds; this animator is not stored, so
            // a later hideMask does not cancel it.
            ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f).setDuration(duration).start();
        }
    }

    /**
     * 隐藏遮罩层
     *
     * @param duration 隐藏时长
     */
    public void hideMask(long duration) {
        if (maskView != null) {
            // Fades alpha from 1 to 0 and only sets GONE once the fade ends, so the mask stays
            // laid out during the fade.
            ObjectAnimator anim = ObjectAnimator.ofFloat(maskView, "alpha", 1.0f, 0.0f).setDuration(duration);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    maskView.setVisibility(View.GONE);
                }
            });
            // A new hide replaces this reference without cancelling the previous hide animation.
            maskHideAnimator = anim;
            anim.start();
        }
    }

    /**
     * LoadingView是否显示
     *
     * @return
     */
    @Override
    public boolean isLoadingShown() {
        return loadingView != null && loadingView.isShowing();
    }

    protected boolean usesEventBus() {
        return false;
    }

    public boolean hasLoadingView() {
        return true;
    }

    public boolean isActivityDestroyed() {
        // isDestroyed exists from API 17; older devices fall back to the flag set in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        } else {
            return destroyed;
        }
    }


    /**
     * EventBus回调
     *
     * @param event
     */
    public void onEvent(EventMessage event) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHelper != null) {
            resultHelper.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setLoadingActionListener(View.OnClickListener listener) {
        if (loadingView != null) {
            loadingView.setLoadingActionListener(listener);
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void setLoadingIcon(@DrawableRes int resId) {
        if (loadingView != null) {
            loadingView.setLoadingIcon(resId);
        }
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
        if (loadingView != null) {
            loadingView.setRefreshListener(listener);
        }
    }

    @Override
    public void setRefreshStateListener(RefreshStateListener stateListener) {
        if (loadingView != null) {
            loadingView.setRefreshStateListener(stateListener);
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // The isShowing check makes repeated calls harmless, and no dialog is shown once finish
        // has been called.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToastRes(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String text) {
        // One Toast is built on first use and reused, so a later message replaces the text of the
        // shown toast instead of queuing another.
        if (toast == null) {
            toast = new Toast(this);
            TextView textView = new TextView(this);
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(android.R.drawable.toast_frame);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(textView);
        } else {
            ((TextView) toast.getView()).setText(text);
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void cancelToast() {
        if(toast!=null) {
            toast.cancel();
        }
    }

    protected abstract Dialog createLoadingDialog();

    protected abstract ALoadingView createLoadingView();

    protected final void startActivityWithCallback(Intent intent, ActivityResultHelper.ResultCallback callback) {
        // The helper is created in initViews and receives results through onActivityResult, so
        // this must not run before initViews.
        resultHelper.startForResult(intent, callback);
    }

    public void addFragment(Fragment fragment, int cRes) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(cRes, fragment, fragment.getClass().getName());
        // commitAllowingStateLoss lets the add go through after state has been saved, though it
        // may then be lost on restore; the tag is the class name, so two fragments of one class
        // share a tag.
        transaction.commitAllowingStateLoss();
    }

    public void addFragmentToBackStack(Fragment fragment, int cRes) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(cRes, fragment, fragment.getClass().getName());
        transaction.addToBackStack(null);
        // Plain commit, unlike addFragment, so calling this after state has been saved throws
        // IllegalStateException.
        transaction.commit();
    }

    public void replaceFragment(Fragment fragment, int cRes) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes the fragments in container cRes, and the back-stack entry lets Back bring them
        // back.
        transaction.replace(cRes, fragment, fragment.getClass().getName());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // The platform startActivity calls pass through here with request code -1, so every launch
        // plays onEnterAnimation unless the intent carries NO_ANIMATION set to true, as
        // openActivityNoAnimation sets.
        if (!intent.getBooleanExtra(noAnimationExtra, false)) {
            onEnterAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isStatisticsEnabled()){
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isStatisticsEnabled()){
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so the pre-API-17 check already reports destroyed during the
        // rest of teardown.
        destroyed = true;
        super.onDestroy();
        // References whose runnable was already collected are skipped and then dropped by the
        // clear below.
        for (WeakReference<Runnable> wRunnable : pendingRunnables) {
            Runnable r = wRunnable.get();
            if (r != null) {
                handler.removeCallbacks(r);
            }
        }
        pendingRunnables.clear();
        ActivityRegistry.getInstance().unregister(this);
        if (usesEventBus()) {
            EventBus.getInstance().unregister(this);
        }
    }

    public void postRunnable(Runnable runnable, long delay) {
        this.pendingRunnables.add(new WeakReference<>(runnable));
        // delay is in milliseconds; the runnable must stay strongly referenced elsewhere, or its
        // weak entry may clear and onDestroy can no longer remove it.
        handler.postDelayed(runnable, delay);
    }

    public void finishDelayed(long delay) {
        // This runnable is not tracked in pendingRunnables, so onDestroy does not remove it from
        // the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delay);
    }

    public void removeRunnable(Runnable runnable) {
        if (pendingRunnables != null) {
            Iterator<WeakReference<Runnable>> iterator = pendingRunnables.iterator();
            while (iterator.hasNext()) {
                WeakReference<Runnable> wRunnable = iterator.next();
                Runnable r = wRunnable.get();
                // Matched by identity, and every entry for that runnable is removed; entries whose
                // referent was collected stay in the list.
                if (runnable == r) {
                    handler.removeCallbacks(r);
                    iterator.remove();
                }
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including those from openActivityMaybeFinish and finishDelayed.
        onExitAnimation();
    }

    protected void onEnterAnimation() {

    }

    protected void onExitAnimation() {

    }


    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public void openActivityWithParcelable(Class<?> cls, String key, Parcelable parcelable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, parcelable);
        openActivity(cls, bundle);
    }

    public void openActivityMaybeFinish(Class<?> cls, boolean shouldFinish) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // The new activity is launched before this one finishes.
        if (shouldFinish) {
            finish();
        }
    }

    public void openActivityNoAnimation(Intent intent) {
        // Marks the intent so the startActivityForResult override skips onEnterAnimation.
        intent.putExtra(noAnimationExtra, true);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls) {
        openActivityMaybeFinish(cls, false);
    }


    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle launches the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    public boolean getBooleanExtra(String name) {
        // A missing extra reads as false.
        return getIntent().getBooleanExtra(name, false);
    }

    public boolean getBooleanExtraOr(String name, boolean defaultValue) {
        return getIntent().getBooleanExtra(name, defaultValue);
    }

    public Serializable getSerializableExtra(String name) {
        return getIntent().getSerializableExtra(name);
    }

    public int getIntExtra(String name) {
        // A missing extra reads as -1, so it cannot be told apart from a stored -1.
        return getIntent().getIntExtra(name, -1);
    }

    public String getStringExtra(String name) {
        return getIntent().getStringExtra(name);
    }

    public Parcelable getParcelableExtra(String name) {
        return getIntent().getParcelableExtra(name);
    }

    public boolean isStatisticsEnabled() {
        return statisticsEnabled;
    }

    public void setStatisticsEnabled(boolean statisticsEnabled) {
    }
}
