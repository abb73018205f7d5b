/*
 * Holds the business result codes carried in HTTP responses as int constants, with 200 meaning
 * success. The other constants are identified only by their numeric values.
 */
package com.zalderio.basebusiness.api;

/**
 * HTTP返回的业务错误码
 *
 */

public class ResponseCode {
    public static final int SUCCESS = 200;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3014 = 3014;
    public static final int CODE_3018 = 3018;
    public static final int CODE_3019 = 3019;

    public static final int CODE_6672 = 6672;
    public static final int CODE_6671 = 6671;

    public static final int CODE_9521 = 9521;
    public static final int CODE_9522 = 9522;
    public static final int CODE_9527 = 9527;
    public static final int CODE_9528 = 9528;

}
