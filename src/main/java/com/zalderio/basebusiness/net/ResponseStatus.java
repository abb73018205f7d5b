package com.zalderio.basebusiness.net;

import com.common.basecomponent.exception.ErrorType;

/**
 * Outcome of a request: the reply's code (the business code, or the HTTP status for an
 * HTTP_ERROR, 0 when there is none), its message and, for a failure, why it failed.
 */
public class ResponseStatus {

    private final ErrorType errorType;
    private final int code;
    private String message;

    public ResponseStatus(ErrorType errorType, int code, String message) {
        this.errorType = errorType;
        this.code = code;
        this.message = message;
    }

    /**
     * Null for a successful request.
     */
    public ErrorType getErrorType() {
        return errorType;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
