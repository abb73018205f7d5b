/*
 * Builds a runtime permission request with chained setters and reports one combined result through
 * Callback. request subscribes to RxPermissions.requestEach, folds each emitted Permission into
 * allGranted and shouldShowRationale, and on completion either reports success, reports denial
 * directly when dialogs are off, or shows a retry or go-to-settings dialog. Permissions, rationale
 * and callback must be set before request, which resets both flags so it can run again after a
 * retry.
 */
package com.zalderio.scales.permission;

import android.app.Activity;
import android.content.DialogInterface;

import com.common.basecomponent.utils.AppSettingsUtils;
import com.zalderio.scales.R;
import com.zalderio.scales.widget.MessageDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;

public class PermissionRequester {

    /**
     * Used to create RxPermissions, build dialogs and read string resources.
     */
    private Activity activity;
    private String[] permissions;
    private RxPermissions rxPermissions;
    private Callback callback;
    /**
     * Inserted into the dialog text through String.format on the retry or settings resource
     * string.
     */
    private String rationaleMessage;

    /**
     * Start true and are only ever set to false while results arrive; request resets them each
     * time.
     */
    private boolean allGranted = true;
    private boolean shouldShowRationale = true;
    /**
     * When false, any denial goes straight to the callback as (false, true) without a dialog.
     */
    private boolean showDialogs = true;

    public PermissionRequester(Activity activity) {
        // The one-argument form shows dialogs.
        this(activity, true);
    }
    /**
     * @param activity The activity this request is bound to
     * @param showDialogs if true, show rationale dialogs or permission management dialogs automatically
     *                    else, callback without showing any dialogs, you should handle it by yourself
     */
    public PermissionRequester(Activity activity, boolean showDialogs) {
        // RxPermissions is bound to the activity once, at construction.
        this.rxPermissions = new RxPermissions(activity);
        this.activity = activity;
        this.showDialogs = showDialogs;
    }

    public PermissionRequester setPermissions(String... permissions) {
        // The varargs array is stored as given and read on each request.
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester setRationaleMessage(String msg) {
        this.rationaleMessage = msg;
        return this;
    }

    public PermissionRequester setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request(){
        // Resetting here matters for the retry button: without it a denial from the previous round
        // would keep allGranted false.
        allGranted = true;
        shouldShowRationale = true;
        String[] permissions = this.permissions;
        // With no permissions, request returns without calling the callback.
        if(permissions == null || permissions.length == 0){
            return;
        }
        // requestEach emits one Permission result per requested name, then onCompleted runs once
        // after all of them.
        rxPermissions.requestEach(permissions)
                .subscribe(new Subscriber<Permission>() {
                    @Override
                    public void onCompleted() {
                        // Every permission granted gives (true, false).
                        if (allGranted) {
                            if (callback != null) {
                                callback.onPermissionResult(true, false);
                            }
                            return;
                        }

                        // With dialogs off, any denial is reported as (false, true), whether or
                        // not the system prompt could still appear.
                        if (!showDialogs) {
                            if (callback != null) {
                                callback.onPermissionResult(false, true);
                            }
                            return;
                        }

                        // True only if every denied permission can still show the system
                        // prompt, so a retry is offered. Otherwise at least one is blocked from
                        // prompting again, and the settings screen is offered instead.
                        if (shouldShowRationale) {
                            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                            builder.setMessage(String.format(activity.getString(R.string.retry_require_permission), rationaleMessage));
                            builder.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Retry starts a new request with fresh flags; that round's
                                    // outcome reaches the callback instead of this one.
                                    PermissionRequester.this.request();
                                    dialogInterface.dismiss();
                                }
                            }).setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancelling the retry reports (false, true).
                                    dialogInterface.dismiss();
                                    if (callback != null) {
                                        callback.onPermissionResult(false, true);
                                    }
                                }

                            }).show();
                        } else {
                            MessageDialog.Builder builder = new MessageDialog.Builder(activity);
                            builder.setMessage(String.format(activity.getString(R.string.goto_permission_manager_center), rationaleMessage));
                            builder.setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // After opening settings the result is (false, false), so a
                                    // caller can wait to proceed until the user returns.
                                    AppSettingsUtils.openPermissionSettings(activity);
                                    dialogInterface.dismiss();
                                    if (callback != null) {
                                        callback.onPermissionResult(false, false);
                                    }
                                }
                            }).setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Declining to open settings reports (false, true).
                                    dialogInterface.dismiss();
                                    if (callback != null) {
                                        callback.onPermissionResult(false, true);
                                    }
                                }

                            }).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        handlePermission(permission);
                    }

                    public void handlePermission(Permission permission) {
                        if (!permission.granted) {
                            // One denial is enough; e.g. granted, denied, granted leaves
                            // allGranted false.
                            allGranted = permission.granted;
                        }

                        // A denied permission that can no longer show the system prompt clears the
                        // flag, so the settings dialog is offered; e.g. one denied with rationale
                        // available and one denied without it still gives the settings dialog.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            shouldShowRationale = permission.shouldShowRequestPermissionRationale;
                        }
                    }
                });
    }

    /**
     * granted is true only when every permission was granted; permanentlyDenied is true after
     * dismissing a dialog or when dialogs are off, and false after opening settings.
     */
    public interface Callback{
        void onPermissionResult(boolean granted, boolean permanentlyDenied);
    }
}
