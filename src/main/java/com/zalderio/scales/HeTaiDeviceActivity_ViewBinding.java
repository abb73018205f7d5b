/*
 * Connects the activity's annotated fields and click methods to the inflated layout. The
 * constructor looks up four required views by id and writes them into the target's fields. It
 * attaches debounced listeners so that a tap on tv_connect_status calls onConnectStatusClicked and
 * a tap on iv_back calls onBackClicked. The two clickable views are kept so unbind can remove
 * their listeners before it clears every field and the target.
 */
package com.zalderio.scales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderio.scales.widget.GradientAnimationCircle;

public class HeTaiDeviceActivity_ViewBinding<T extends HeTaiDeviceActivity> implements Unbinder {
  protected T target;

  private View connectStatusView;

  private View backView;

  @UiThread
  public HeTaiDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivScanAnim = Utils.findRequiredViewAsType(source, R.id.iv_scan_anim, "field 'ivScanAnim'", GradientAnimationCircle.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // tv_connect_status is looked up once and serves as both the tvConnectStatus field and the
    // retry click target.
    view = Utils.findRequiredView(source, R.id.tv_connect_status, "field 'tvConnectStatus' and method 'onConnectStatusClicked'");
    target.tvConnectStatus = Utils.castView(view, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
    connectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivScanAnim = null;
    target.ivStatus = null;
    target.tvMessage = null;
    target.tvConnectStatus = null;

    connectStatusView.setOnClickListener(null);
    connectStatusView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
