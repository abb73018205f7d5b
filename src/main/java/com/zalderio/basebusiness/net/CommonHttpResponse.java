package com.zalderio.basebusiness.net;

/**
 * Result of a request made with HttpService.requestSync: the parsed data on success and the
 * status either way.
 */
public class CommonHttpResponse<T> {

    private final boolean success;
    private final T data;
    private final ResponseStatus status;

    public CommonHttpResponse(boolean success, T data, ResponseStatus status) {
        this.success = success;
        this.data = data;
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public ResponseStatus getStatus() {
        return status;
    }
}
