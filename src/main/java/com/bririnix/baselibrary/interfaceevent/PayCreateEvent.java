/*
 * Runs a game purchase. It checks login and the order fields, asks the server to create an order,
 * then hands a BridgePaymentEntity to the AYLXSDKReflection channel. Every outcome ends as an
 * SdkPayResult passed through payCallBack. Handlers and bridge callbacks always report through
 * getInstance(), so the listener must be registered on the singleton even when a separate instance
 * is built with an Activity. Server results arrive on the main thread as handler messages, where 5
 * means success and 6 means failure. startPayCreate caches the order info that handleResult later
 * reads when the response arrives.
 */
package com.bririnix.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.constant.PayContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.event.ISdkPayListener;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.http.request.PayCreateRequest;
import com.bririnix.baselibrary.http.request.TestPayCreateRequest;
import com.bririnix.baselibrary.util.GetMetaData;
import com.bririnix.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgePaymentCallBack;
import com.yzjz.jh.bridge.channel.aylxreflection.AYLXSDKReflection;
import com.yzjz.jh.bridge.entity.BridgePaymentEntity;

/**
 * 描述:支付接口处理类
 */
public class PayCreateEvent {

    private static final String TAG = "dyna_PayCreateEvent";

    private PayCreateEvent() {

    }

    /**
     * The only way mActivity gets set; a null act leaves it null, and this instance shares no
     * listener with getInstance().
     */
    public PayCreateEvent(Activity act) {
        if (act != null) {
            mActivity = act;
        }
    }

    /**
     * Holder idiom: the singleton is built on first call under class-initialisation locking.
     */
    public static final PayCreateEvent getInstance() {
        return PayCreateEvent.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PayCreateEvent INSTANCE = new PayCreateEvent();
    }

    /**
     * 接收支付回调
     */
    private ISdkPayListener sdkPayListener;
    /**
     * Passed to the channel's pay call; only the public constructor assigns it.
     */
    private Activity mActivity;
    /**
     * Cached by startPayCreate for handleResult, which runs later; a second startPayCreate before
     * the reply replaces it.
     */
    private GamePropsInfo gamePropsInfo;

    /**
     * 支付接口回调
     */
    public void payCallBack(SdkPayResult result) {
        // With no listener the result is only logged and is lost.
        if (sdkPayListener != null) {
            sdkPayListener.payResult(result);
        } else {
            MyLog.w(TAG, "未设置支付回调");
        }
    }

    /**
     * 测试包生成订单请求回调
     */
    private final Handler mTestHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SdkPayResult pr = new SdkPayResult();
            // What 5 maps to error code 0 and any other value to 1; obj must be a String message.
            pr.setErrorCode(msg.what == 5 ? 0 : 1);
            pr.setErrorMesage((String) msg.obj);
            getInstance().payCallBack(pr);
        }
    };
    /**
     * 正常包生成订单请求回调
     */
    private final Handler mhandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 5 (obj is a PayCreateEntity) and 6 (obj is a String error) are handled; other
            // codes give no callback at all.
            switch (msg.what) {
                case 5:
                    PayCreateEntity payCreateEntity = (PayCreateEntity) msg.obj;
                    handleResult(payCreateEntity);
                    break;
                case 6:
                    String mess = (String) msg.obj;
                    MyLog.w(TAG, mess);
                    SdkPayResult pr = new SdkPayResult();
                    pr.setErrorCode(1);
                    pr.setErrorMesage(mess);
                    getInstance().payCallBack(pr);
                    break;
            }
        }
    };

    /**
     * 渠道支付回调设置
     */
    public void setSdkPayListener(ISdkPayListener listener) {
        sdkPayListener = listener;
        // Each call replaces the bridge callback. Only a bridge success yields code 0; cancel,
        // checking and fail all report code 1.
        AYLXSDKReflection.getInstance().setSdkPayListener(new IBridgePaymentCallBack() {

            @Override
            public void onPaymentCancel() {
                SdkPayResult pr = new SdkPayResult();
                pr.setErrorCode(1);
                pr.setErrorMesage("支付取消");
                getInstance().payCallBack(pr);
            }

            @Override
            public void onPaymentChecking() {
                SdkPayResult pr = new SdkPayResult();
                pr.setErrorCode(1);
                pr.setErrorMesage("支付结果查询中");
                getInstance().payCallBack(pr);
            }

            @Override
            public void onPaymentFail(int code, String message) {
                SdkPayResult pr = new SdkPayResult();
                pr.setErrorCode(1);
                pr.setErrorMesage(message);
                getInstance().payCallBack(pr);
            }

            @Override
            public void onPaymentSucess() {
                SdkPayResult pr = new SdkPayResult();
                pr.setErrorCode(0);
                pr.setErrorMesage("支付成功");
                getInstance().payCallBack(pr);
            }
        });
    }

    /**
     * 处理生成订单请求结果
     */
    private void handleResult(PayCreateEntity payCreateEntity) {
        // Checks run in this order: payment disabled, then test packet, then empty order number,
        // then channel pay.
        if (!PayContants.getInstance().isPayStatus()) {
            SdkPayResult pr = new SdkPayResult();
            pr.setErrorCode(1);
            pr.setErrorMesage("当前支付已被禁用");
            getInstance().payCallBack(pr);
            return;
        }

        // Test packets report success here without starting any payment.
        if (GetMetaData.getInstance().isTestPacket()) {
            SdkPayResult pr = new SdkPayResult();
            pr.setErrorCode(0);
            pr.setErrorMesage("支付成功");
            getInstance().payCallBack(pr);
            return;
        }

        if (TextUtils.isEmpty(payCreateEntity.getOrderNo())) {
            SdkPayResult pr = new SdkPayResult();
            pr.setErrorCode(1);
            pr.setErrorMesage("支付失败，分发订单信息为空");
            getInstance().payCallBack(pr);
            return;
        }

        // 渠道支付
        if (payCreateEntity.isChannelPay()) {
            // Uses the gamePropsInfo cached by startPayCreate, not anything carried in the server
            // reply.
            doPay(payCreateEntity, gamePropsInfo);
        } else {
            SdkPayResult pr = new SdkPayResult();
            pr.setErrorCode(1);
            pr.setErrorMesage("支付失败，未开启渠道支付");
            getInstance().payCallBack(pr);
        }
    }

    /**
     * 调用聚合SDK支付
     */
    private void doPay(PayCreateEntity payCreateEntity, GamePropsInfo gamePropsInfo) {

        BridgePaymentEntity entity = new BridgePaymentEntity();

        // A null payCreateEntity (the test path from startPayCreate) falls back to the game's own
        // order id; otherwise the server's order number is used.
        String orderId =
                payCreateEntity != null ? payCreateEntity.getOrderNo() : gamePropsInfo.getGameOrderId();

        //商品ID
        entity.setProductId(gamePropsInfo.getPropsId());
        //商品名
        entity.setProductName(gamePropsInfo.getPropsName());
        //商品描述
        entity.setProductDesc(gamePropsInfo.getPropsDesc());
        //金额
        entity.setAmount(gamePropsInfo.getPropsPrice());
        //购买商品个数
        entity.setProductSum(gamePropsInfo.getPropsNumber());
        //玩家角色ID
        entity.setRolenId(gamePropsInfo.getRoleId());
        //玩家角色名
        entity.setRoleName(gamePropsInfo.getRoleName());
        //游戏角色等级
        entity.setRoleLevel(gamePropsInfo.getRoleLevel());
        //游戏区服ID
        entity.setGameServerId(gamePropsInfo.getServerId());
        //游戏区服名
        entity.setGameServerName(gamePropsInfo.getServerName());

        //游戏订单ID
        entity.setOrderId(orderId);
        //扩展信息
        if (payCreateEntity != null) {
            // Same fallback as the order id: server extra parameters if present, else the game's
            // extend field.
            entity.setExtra(payCreateEntity.getExtraParam());
        } else {
            entity.setExtra(gamePropsInfo.getExtend());
        }

        //购买数量
        entity.setCount(gamePropsInfo.getCount());
        //VIP等级
        entity.setRoleVipLevel(gamePropsInfo.getRoleVipLevel());
        //派别名称
        entity.setPartyName(gamePropsInfo.getPartyName());
        //货币贮存
        entity.setRoleBalance(gamePropsInfo.getRoleBalance());
        //角色支付回调地址
        entity.setPayCallbackUrl(gamePropsInfo.getPayCallbackUrl());

        // Only starts payment; the outcome comes back through the bridge callback registered in
        // setSdkPayListener.
        AYLXSDKReflection.getInstance().pay(mActivity, entity);
    }

    /**
     * 开始生成订单
     */
    public void startPayCreate(GamePropsInfo gamePropsInfo) {
        // Test packets skip the login check, the field validation and the server request, and go
        // straight to channel pay with the game's own order id.
        if (GetMetaData.getInstance().isTestPacket()) {
            doPay(null, gamePropsInfo);
            return;
        }

        if(TextUtils.isEmpty(LoginContants.getInstance().getUserId())) {
            SdkPayResult pr = new SdkPayResult();
            pr.setErrorCode(1);
            pr.setErrorMesage("请先登录再进行支付");
            getInstance().payCallBack(pr);
            return;
        }
        this.gamePropsInfo = gamePropsInfo;
        // dataNotEmpty returns GamePropsInfo.NOTEMPTY when every field is valid; any other string
        // names the problem and is put in the error message.
        String dataCheckResult = gamePropsInfo.dataNotEmpty();
        if (dataCheckResult.equals(GamePropsInfo.NOTEMPTY)) {
            MyLog.i(TAG, "订单参数：验证完毕");
            if (GetMetaData.getInstance().isTestPacket()) {
                new TestPayCreateRequest(mTestHandler).post(gamePropsInfo);
            } else {
                // The server reply is posted to mhandler as message 5 or 6.
                new PayCreateRequest(mhandler).post(gamePropsInfo);
            }
        } else {
            SdkPayResult pr = new SdkPayResult();
            pr.setErrorCode(1);
            pr.setErrorMesage("订单参数：" + dataCheckResult);
            getInstance().payCallBack(pr);
            MyLog.i(TAG, "订单参数：" + dataCheckResult);
        }
    }
}
