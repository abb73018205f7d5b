package com.zalderio.basebusiness.api;

import android.content.Context;

import com.zalderio.basebusiness.base.CommonBaseActivity;
import com.zalderio.basebusiness.entity.PayAliInfoData;
import com.zalderio.basebusiness.entity.PayWeChatInfoData;
import com.zalderio.basebusiness.net.CommonHttpRequest;
import com.zalderio.basebusiness.net.HttpService;
import com.zalderio.basebusiness.net.OnResponseCallback;

/**
 * Creates payment orders for Alipay and WeChat Pay through one shared endpoint.
 */
public class PayApi
{
    /**
     * Channel codes sent as "orsPayChannel": 20 for Alipay and 10 for WeChat.
     */
    private static final int PAY_TYPE_ALI = 20;

    private static final int PAY_TYPE_WECHAT = 10;

    public static final String PATH_PAY = "/pay";

    /**
     * 设置支付订单信息
     *
     * @param context  Context
     * @param orderNo  订单号
     * @param type     支付渠道
     * @param callback 回调
     */
    public static void setPayOrder(Context context, String orderNo, int type, OnResponseCallback callback)
    {
        // The version is set to null here and in getPayResult. Both pay calls must stay consistent
        // with each other.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.PAY_SERVER_URL + PATH_PAY).businessMethod("payOrderSet").addbody("appOrderNo", orderNo).version(null).addbody("orsPayChannel", type).build(), callback);
    }

    /**
     * 支付宝支付，设置支付订单，同时获取支付订单信息
     *
     * @param context  Context
     * @param orderNo  订单号
     * @param callback 回调
     */
    public static void payByAli(CommonBaseActivity context, String orderNo, OnResponseCallback<PayAliInfoData> callback)
    {
        // Same endpoint as payByWeChat. Only the channel code and the expected reply type differ.
        setPayOrder(context, orderNo, PAY_TYPE_ALI, callback);
    }

    /**
     * 微信支付，设置支付订单，获取支付信息
     *
     * @param context  Context
     * @param orderNo  订单号
     * @param callback 回调
     */
    public static void payByWeChat(CommonBaseActivity context, String orderNo, OnResponseCallback<PayWeChatInfoData> callback)
    {
        setPayOrder(context, orderNo, PAY_TYPE_WECHAT, callback);
    }

    /**
     * (支付宝和微信通用)支付后获取支付结果
     *
     * @param context  Context
     * @param orderNo  订单号
     * @param callback 回调
     */
    public static void getPayResult(Context context, String orderNo, OnResponseCallback<Integer> callback)
    {
        // Writes "/pay" literally, so it must match PATH_PAY.
        HttpService.request(context, new CommonHttpRequest.Builder().url(ApiConfig.PAY_SERVER_URL + "/pay").businessMethod("getPayResult").addbody("appOrderNo", orderNo).version(null).build(), callback);
    }
}
