package com.common.basecomponent.share;

/**
 * Social platform an account is bound to or signed in with.
 */
public enum SharePlatform {
    WEIXIN, QQ, SINA
}
