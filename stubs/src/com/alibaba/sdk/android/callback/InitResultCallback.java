// Stands in for the Alibaba SDK's init callback (com.alibaba.sdk.android.callback), which Maven Central does not serve.
package com.alibaba.sdk.android.callback;

/**
 * Told once how an SDK init ended.
 */
public interface InitResultCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
