// Stands in for the RxPermissions library (com.tbruyelle.rxpermissions, RxJava 1 line), which Maven Central does not serve.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Runtime permissions as an Observable. requestEach checks each permission; when some are not
 * granted yet, it asks for them in one system request through a headless fragment of the activity
 * (which must be a FragmentActivity). It then emits one Permission per requested name, in the
 * order given, and completes. Nothing happens until the Observable is subscribed to, on the main
 * thread.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(Subscriber<? super Permission> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitAll(subscriber, permissions, new HashMap<String, Boolean>(), null);
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.subscriber = subscriber;
                fragment.permissions = permissions;
                fragment.rxPermissions = RxPermissions.this;
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
                fragment.requestPermissions(missing.toArray(new String[missing.size()]), RequestFragment.REQUEST_CODE);
            }
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits a Permission for each name: granted as the request answered, or for a name not asked
     * as the system says now; for a denied one also whether the system would prompt again.
     */
    void emitAll(Subscriber<? super Permission> subscriber, String[] permissions, Map<String, Boolean> answers,
                 Fragment fragment) {
        for (String permission : permissions) {
            if (subscriber.isUnsubscribed()) {
                return;
            }
            Boolean answer = answers.get(permission);
            boolean granted = answer != null ? answer : isGranted(permission);
            boolean rationale = !granted && fragment != null
                    && fragment.shouldShowRequestPermissionRationale(permission);
            subscriber.onNext(new Permission(permission, granted, rationale));
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }

    /**
     * Makes the system request and receives its answer, then removes itself.
     */
    public static class RequestFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        Subscriber<? super Permission> subscriber;
        String[] permissions;
        RxPermissions rxPermissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, names, grantResults);
            if (requestCode != REQUEST_CODE || subscriber == null) {
                return;
            }
            Subscriber<? super Permission> target = subscriber;
            subscriber = null;
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < names.length && i < grantResults.length; i++) {
                answers.put(names[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            rxPermissions.emitAll(target, permissions, answers, this);
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
