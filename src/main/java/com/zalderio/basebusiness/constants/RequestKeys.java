/*
 * Holds string constants used as request keys; each constant has its own distinct value.
 */
package com.zalderio.basebusiness.constants;

public class RequestKeys {

    public static final String REQUEST_KEY = "request_key";

    public static final String REQUEST_KEY2 = "request_key2";

    public static final String REQUEST_FEN_KEY = "REQUEST_FEN_KEY";

    public static final String REQUEST_KEY_ANI_IMAGE = "request_key_ani_image";

    public static final String EXPERT = "expert";

    public static final String REQUEST_LOGIN = "request_login";
}
