/*
 * Decides whether a user profile is complete enough to skip the profile-completion screen.
 */
package com.zalderio.scales;

import android.text.TextUtils;

import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.util.UserPrefs;

public class ProfileChecker {
    public static boolean isCurrentUserComplete() {
        return isProfileComplete(UserPrefs.getUserInfo());
    }

    public static boolean isProfileComplete(UserInfoData userInfo) {
        // A profile counts only when the record is non-null, sex and height are positive, and
        // birthday is a non-empty string.
        return userInfo != null && userInfo.getSex() > 0 && userInfo.getHeight() > 0
                && !TextUtils.isEmpty(userInfo.getBirthday());
    }
}
