package com.common.basecomponent.exception;

/**
 * Why a request failed, as reported in its ResponseStatus.
 */
public enum ErrorType {
    /**
     * The server could not be reached or the connection broke.
     */
    NETWORK_ERROR,
    /**
     * The server answered with an HTTP status other than 2xx.
     */
    HTTP_ERROR,
    /**
     * The server answered with a business code other than ResponseCode.SUCCESS.
     */
    BUSINESS_ERROR,
    /**
     * The reply could not be understood (not the expected JSON), or the request could not be made.
     */
    UNKNOW_ERROR
}
