/*
 * Butter Knife binder for SplashActivity: the constructor finds the splash image, ad image and
 * countdown views by id in source and assigns them to the activity's fields, failing if a view is
 * missing or has the wrong type. unbind clears those fields and the target.
 */
package com.zalderio.scales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalderio.scales.widget.RoundTextProgressBar;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivAnimation'", ImageView.class);
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", RoundTextProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAnimation = null;
    target.ivAds = null;
    target.tvCountDown = null;

    this.target = null;
  }
}
