/*
 * Builds and sends the member-service requests for SMS codes, password and SMS login, third-party
 * login, token refresh, logout, profile reads and updates, related-member management and
 * third-party account binding. Each method assembles a CommonHttpRequest from a base URL, a path,
 * a business method, an optional version and body fields, then passes it with the caller's
 * callback to HttpService.request, so results arrive only through that callback. Most methods that
 * carry a password, SMS code, openId or token fold it into one "ciphertext" value made of the
 * current millisecond time, a "|" and the secret, run through EncryptUtil.encrypt. The
 * profile-style methods turn a UserInfoData into a sorted map through Gson and send that map as
 * the body.
 */
package com.zalderio.basebusiness.api;

import android.content.Context;

import com.common.basecomponent.exception.ErrorType;
import com.common.basecomponent.share.SharePlatform;
import com.common.basecomponent.util.LogUtil;
import com.zalderio.basebusiness.entity.PlatformInfoData;
import com.zalderio.basebusiness.entity.UserInfoData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;
import com.zalderio.basebusiness.net.ResponseStatus;
import com.zalderio.basebusiness.util.EncryptUtil;
import com.zalderio.basebusiness.util.JsonUtil;
import com.zalderio.basebusiness.util.UserPrefs;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.TreeMap;

/**
 * 文件描述：用户登录注册等接口
 * 
 */
public class MemberApi
{
    /**
     * Path segment appended to MEMBER_SERVER_URL. Only thirdPartyLogin, checkMobileBind,
     * checkAuthRelate, checkAuthBind, bindAuthToMobile and releaseBind use this constant. The
     * other member requests write the same "/member" literal, so changing the constant alone
     * changes only those six requests.
     */
    public static final String PATH_MEMBER = "/member";

    // 请求方法：三方登录-微信
    public static final String WECHAT_LOGIN = "wechatLogin";

    // 请求方法：三方登录-QQ
    public static final String QQ_LOGIN = "qqLogin";

    // 请求方法：三方登录-SINA
    public static final String SINA_LOGIN = "sinaLogin";

    /**
     * 获取手机验证码
     * 
     * @param context
     *            Context
     * @param phone
     *            手机号
     * @param smsType
     *            验证码类型
     * @param callback
     *            回调
     */
    public static void sendSmsCode(Context context, final String phone, String smsType, final OnResponseCallback callback)
    {
        // The caller's callback is wrapped rather than passed straight through so that onFinish
        // can rewrite the user-facing message. Start and success are forwarded to the caller
        // unchanged.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/sms").businessMethod("send").addbody("mobile", phone).addbody("smsType", smsType).build(), new OnResponseCallback<String>()
        {
            @Override
            public void onStart()
            {
                callback.onStart();
            }

            @Override
            public void  onSuccess(String data)
            {
                notifySmsSuccess(data);
            }

            private void notifySmsSuccess(String data)
            {
                callback.onSuccess(data);
            }

            @Override
            public void onFinish(boolean success, ResponseStatus responseStatus)
            {
                // The message is changed on the ResponseStatus before it is forwarded, so the
                // caller sees the rewritten text. On success the message is always replaced. On
                // failure, an UNKNOW_ERROR type gets a generic retry text, otherwise a server code
                // of 3037 gets its own fixed text, and any other failure keeps the message it
                // arrived with. The type check runs first, so an UNKNOW_ERROR that also carries
                // code 3037 still gets the retry text.
                if (success)
                {
                    responseStatus.setMessage("短信发送成功");
                }
                else
                {
                    if (responseStatus.getErrorType() == ErrorType.UNKNOW_ERROR)
                    {
                        responseStatus.setMessage("发送短信失败，请重试");
                    }
                    else if (responseStatus.getCode() == 3037)
                    {
                        responseStatus.setMessage("瞄~操作太频繁了 ^c^");
                    }
                }
                callback.onFinish(success, responseStatus);
            }
        });
    }

    /**
     * 注册前检查手机号码
     * @param context
     *            Context
     * @param phone
     *            手机号
     * @param callback
     *            回调
     */
    @Deprecated
    public static void checkRegister(Context context, String phone, OnResponseCallback callback)
    {
        // Sends only the mobile to the register/check business method and hands the response to
        // the caller's callback without any rewriting.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("register/check").addbody("mobile", phone).build(), callback);
    }

    /**
     * 三方登录
     * 
     * @param context
     *            Context
     * @param info
     *            三方平台授权信息
     * @param callback
     *            回调
     */
    public static void thirdPartyLogin(Context context, PlatformInfoData info, OnResponseCallback callback)
    {
        LogUtil.log("thirdPartyLogin " + info.getType());
        CommonHttpRequest.Builder builder = new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + PATH_MEMBER);
        // The platform type picks the business method, and only WeChat also sends the uid as
        // unionid. For a type outside these three no business method is set, but the version,
        // ciphertext and accessToken are still added and the request is still sent.
        if (info.getType() == SharePlatform.WEIXIN)
        {
            builder.businessMethod(WECHAT_LOGIN);
            builder.addbody("unionid", info.getUid());
        }
        else if (info.getType() == SharePlatform.QQ)
        {
            builder.businessMethod(QQ_LOGIN);
        }
        else if (info.getType() == SharePlatform.SINA)
        {
            builder.businessMethod(SINA_LOGIN);
        }
        builder.version("3.0.0");
        // The openId travels only inside the ciphertext. With a clock reading of 1000 ms and
        // openId "abc", the text passed to encrypt is "1000|abc". The time prefix makes the input
        // differ between calls made at different milliseconds.
        builder.addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + info.getOpenId()));
        builder.addbody("accessToken", info.getAccessToken());

        HttpService.request(context, builder.build(), callback);
    }

    /**
     * 手机号码密码登录
     * 
     * @param context
     *            Context
     * @param phone
     *            手机号码
     * @param password
     *            密码
     * @param callback
     *            回调
     */
    public static void loginByPassword(Context context, String phone, String password, OnResponseCallback callback)
    {
        // The mobile is sent as a plain field, while the password travels only inside the
        // ciphertext as time|password.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("loginByPwd")
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + password)).addbody("mobile", phone).build(), callback);
    }

    /**
     * 手机号码验证码登录
     * 
     * @param context
     *            Context
     * @param phone
     *            手机号码
     * @param verifyCode
     *            验证码
     * @param callback
     *            回调
     */
    public static void loginBySms(Context context, String phone, String verifyCode, OnResponseCallback callback)
    {
        // Same request shape as loginByPassword, with the SMS code taking the password's place in
        // the ciphertext.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("loginBySms")
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + verifyCode)).addbody("mobile", phone).build(), callback);
    }

    /**
     * 刷新token
     * 
     * @param context
     *            Context
     * @param callback
     *            回调
     */
    public static void refreshToken(Context context, OnResponseCallback callback)
    {
        // No body fields are added here. This request differs from logout only in its business
        // method.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("token/refresh").build(), callback);
    }

    /**
     * 退出服务器登录
     * 
     * @param context
     *            Context
     * @param callback
     *            回调
     */
    public static void logout(Context context, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("logout").build(), callback);
    }

    /**
     * 获取我的个人信息
     * 
     * @param context
     *            Context
     * @param callback
     *            回调
     */
    public static void getMyMemberInfo(Context context, OnResponseCallback<UserInfoData> callback)
    {
        // Unlike getOtherMemberInfo, this asks for version 2.0.0, sends no member id, and types
        // its callback to UserInfoData.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").version("2.0.0").businessMethod("getMyMemberInfo").build(), callback);
    }

    /**
     * 获取其他人的个人信息
     * 
     * @param context
     *            Context
     * @param memberId
     *            String
     * @param callback
     *            回调
     */
    public static void getOtherMemberInfo(Context context, String memberId, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("getOtherMemberInfo")
                .addbody("memberId", memberId).build(), callback);
    }

    /**
     * 更新密码
     * 
     * @param context
     *            Context
     * @param phone
     *            手机号码
     * @param verifyCode
     *            原密码
     * @param password
     *            新密码
     * @param callback
     *            回调
     */
    public static void updatePassword(Context context, String phone, String verifyCode, String password, OnResponseCallback callback)
    {
        // The ciphertext holds three fields, time|verifyCode|password, for example
        // "1000|123456|newpass" before encryption, with the second field being whatever verifyCode
        // holds. forgetPassword builds the identical layout and differs only in its business
        // method, pwd/forget.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("pwd/update").addbody("mobile", phone)
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + verifyCode + "|" + password)).build(), callback);
    }

    /**
     * 忘记密码
     * 
     * @param context
     *            Context
     * @param phone
     *            String
     * @param verifyCode
     *            String
     * @param password
     *            String
     * @param callback
     *            OnResponseCallback
     */
    public static void forgetPassword(Context context, String phone, String verifyCode, String password, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("pwd/forget").addbody("mobile", phone)
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + verifyCode + "|" + password)).build(), callback);
    }

    /**
     * 更新当前用户个人信息
     * 
     * @param context
     *            Context
     * @param info
     *            UserInfoData
     * @param callback
     *            OnResponseCallback
     */
    public static void updateMemberInfo(Context context, UserInfoData info, OnResponseCallback callback)
    {
        // The profile is turned into JSON and back into a TreeMap so that each serialized field
        // becomes one body entry, with keys in sorted order. The builder then receives the whole
        // map through addBodyMap.
        String json = JsonUtil.getGson().toJson(info);
        // A null info serializes to "null" and comes back as a null map.
        TreeMap<String, Object> map = JsonUtil.getGson().fromJson(json, new TypeToken<TreeMap<String, Object>>()
        {
        }.getType());

        // Version 2.0.0 is set for this update only. updateRelationMember sends the same kind of
        // map to the relation path with no version set.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").version("2.0.0").businessMethod("info/update").addBodyMap(map)
                .build(), callback);
    }

    /**
     * Only builds the URL string and sends nothing. For example, "getMyMemberInfo" gives
     * MEMBER_SERVER_URL + "/member/1.0.0/getMyMemberInfo".
     */
    public static String getMemberUrl(String businessMethod)
    {
        return ApiConfig.MEMBER_SERVER_URL + "/member" + "/1.0.0/" + businessMethod;
    }

    /**
     * Same as getMemberUrl but with a caller-supplied version segment. For example,
     * ("info/update", "2.0.0") gives MEMBER_SERVER_URL + "/member/2.0.0/info/update". A null
     * version would appear in the URL as the text "null".
     */
    public static String getMemberUrlWithType(String businessMethod, String version)
    {
        return ApiConfig.MEMBER_SERVER_URL + "/member" + "/" + version + "/" + businessMethod;
    }

	/**
     * 添加关联人
     *
     * @param context  Context
     * @param userInfoData 用户信息
     * @param callback 回调
     */
    public static void addRelationMember(Context context, UserInfoData userInfoData, OnResponseCallback callback)
    {
        String json = JsonUtil.getGson().toJson(userInfoData);
        // Same JSON-to-TreeMap round trip as updateMemberInfo, but sent to the relation path under
        // addRelationMember with no version set.
        TreeMap<String, Object> map = JsonUtil.getGson().fromJson(json, new TypeToken<TreeMap<String, Object>>()
        {
        }.getType());

        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/relation").businessMethod("addRelationMember").addBodyMap(map).build(), callback);
    }

    /**
     * 获取关联人列表
     *
     * @param context Context
     * @param pageIndex int
     * @param pageSize int
     * @param callback 回调
     */
    public static void getRelationMemberList(Context context, int pageIndex, int pageSize, OnResponseCallback<List<UserInfoData>> callback)
    {
        // Page index and size are passed through exactly as given. Nothing here shifts or checks
        // them, so the caller must count pages the way the server expects.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/relation").businessMethod("getMemberList")
                .addbody("currentPage", pageIndex).addbody("pageSize", pageSize).build(), callback);
    }

    /**
     * 获取关联人信息
     *
     * @param context Context
     * @param relationMemberId long
     * @param callback 回调
     */
    public static void getRelationMemberInfo(Context context, long relationMemberId, OnResponseCallback<UserInfoData> callback)
    {
        // The relation member's id is sent under the key memberId, the same key getOtherMemberInfo
        // uses on the member path.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/relation").businessMethod("getRelationMemberInfo")
                .addbody("memberId", relationMemberId).build(), callback);
    }

    /**
     * 删除关联人
     *
     * @param context Context
     * @param relationMemberIdList long[]
     * @param callback 回调
     */
    public static void removeRelationMembers(Context context, long[] relationMemberIdList, OnResponseCallback<Void> callback)
    {
        // The whole id array is added as one body value under relationMemberIdList, so several
        // members are removed in a single request. How the array is encoded is left to the
        // builder.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/relation").businessMethod("removeRelationMember")
                .addbody("relationMemberIdList", relationMemberIdList).build(), callback);
    }

    /**
     * 更新关联人信息
     *
     * @param context Context
     * @param userInfoData UserInfoData
     * @param callback 回调
     */
    public static void updateRelationMember(Context context, UserInfoData userInfoData, OnResponseCallback callback)
    {
        String json = JsonUtil.getGson().toJson(userInfoData);
        TreeMap<String, Object> map = JsonUtil.getGson().fromJson(json, new TypeToken<TreeMap<String, Object>>()
        {
        }.getType());

        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/relation").businessMethod("updateRelationMember").addBodyMap(map).build(), callback);
    }

    /**
     * 第三方授权登录/注册
     *
     * @param context Context
     * @param mobile  手机号
     * @param ticket  验证码
     * @param authorizeInfo 三方账号信息
     * @param callback 回调
     */
    public static void bindMobileToNewMember(Context context, String mobile, String ticket, PlatformInfoData authorizeInfo, OnResponseCallback callback)
    {
        // Completes a third-party sign-up with a mobile and a ticket. accessToken, registerType
        // and unionid go as plain fields, and the openId goes only inside the ciphertext.
        // bindAuthToMobile sends the same fields without the mobile, and checkAuthBind sends them
        // without the mobile, ticket and unionid.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("bindMobileToNewMember")
                .version("3.0.0")
                .addbody("accessToken", authorizeInfo.getAccessToken())
                .addbody("mobile", mobile)
                .addbody("ticket", ticket)
                .addbody("registerType", authorizeInfo.getSocailType())
                .addbody("unionid", authorizeInfo.getUid())
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + authorizeInfo.getOpenId()))
                .build(), callback);
    }

    /**
     * 第三方账号绑定到已注册手机号
     *
     * @param context Context
     * @param mobile 手机号
     * @param token token
     * @param ticket 验证码
     * @param callback 回调
     */
    public static void bindMobileToOldMember(Context context, String mobile, String token, String ticket, OnResponseCallback callback)
    {
        // Here the token is sent as a plain field, whereas checkMobileBind puts its token inside
        // the ciphertext.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + "/member").businessMethod("bindMobileToOldMember").version("3.0.0")
                .addbody("mobile", mobile)
                .addbody("token", token)
                .addbody("ticket", ticket)
                .build(), callback);
    }

    /**
     * 校验手机号是否绑定自己
     * @param context  Context
     * @param mobile 手机号
     * @param token token
     * @param callback 回调
     */
    public static void checkMobileBind(Context context, String mobile, String token, OnResponseCallback callback)
    {
        // Only the mobile is sent in plain form. The token is encrypted as time|token.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + PATH_MEMBER).businessMethod("checkMobileBind").version("3.0.0")
                .addbody("mobile", mobile)
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + token))
                .build(), callback);
    }

    /**
     * 三方授权成功，联接后台去查询系统中是否是有关联账号
     * @param context  Context
     * @param callback 回调
     */
    public static void checkAuthRelate(Context context, OnResponseCallback callback)
    {
        // The token is read from UserPrefs when the call is made rather than passed in, so the
        // request carries whatever token is stored at that moment.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + PATH_MEMBER).businessMethod("checkAuthRelate").version("3.0.0")
                .addbody("token", UserPrefs.getToken())
                .build(), callback);
    }

    /**
     * 三方授权成功，带着授权的信息，提交去查询该授权账号绑定的手机号
     * @param context  Context
     * @param authorizeInfo 三方账号信息
     * @param callback 回调
     */
    public static void checkAuthBind(Context context, PlatformInfoData authorizeInfo, OnResponseCallback callback)
    {
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + PATH_MEMBER).businessMethod("checkAuthBind").version("3.0.0")
                .addbody("accessToken", authorizeInfo.getAccessToken())
                .addbody("registerType", authorizeInfo.getSocailType())
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + authorizeInfo.getOpenId()))
                .build(), callback);
    }

    /**
     * 二次认证之后的授权账号绑定
     * @param context Context
     * @param ticket 验证码
     * @param authorizeInfo 三方帐号信息
     * @param callback 回调
     */
    public static void bindAuthToMobile(Context context, String ticket, PlatformInfoData authorizeInfo, OnResponseCallback callback)
    {
        // Carries the same plain fields and openId ciphertext as bindMobileToNewMember, minus the
        // mobile, with the ticket added last.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + PATH_MEMBER).businessMethod("bindAuthToMobile").version("3.0.0")
                .addbody("accessToken", authorizeInfo.getAccessToken())
                .addbody("registerType", authorizeInfo.getSocailType())
                .addbody("unionid", authorizeInfo.getUid())
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + authorizeInfo.getOpenId()))
                .addbody("ticket", ticket)
                .build(), callback);
    }


    /**
     * 释放绑定
     * @param context Context
     * @param openId 绑定的第三方openId
     * @param identityType 身份验证类型
     * @param callback 回调
     */
    public static void releaseBind(Context context, String openId, int identityType, OnResponseCallback callback)
    {
        // The identity type is sent as a plain number, and the openId only inside the ciphertext
        // as time|openId.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.MEMBER_SERVER_URL + PATH_MEMBER).businessMethod("releaseBind").version("3.0.0")
                .addbody("identityType", identityType)
                .addbody("ciphertext", EncryptUtil.encrypt(System.currentTimeMillis() + "|" + openId))
                .build(), callback);
    }
}
