/*
 * Reports a game role's details on two paths: submitRole first posts a few role fields to the
 * SDK's own server unless the package is a test one, then always passes the full record to the
 * channel SDK through SZHTWLSDKReflection. The single shared instance holds the ISdkRoleListener.
 * That listener hears server results through roleHandle, channel results through the bridge
 * callback registered by setSdkRoleListener, and local validation failures. Without a listener,
 * those results go nowhere.
 */
package com.bradatro.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradatro.baselibrary.constant.HttpContants;
import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.entity.RolesInfo;
import com.bradatro.baselibrary.event.ISdkRoleListener;
import com.bradatro.baselibrary.http.request.SubmitRoleRequest;
import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.MyLog;
import com.yzjz.jh.bridge.callback.IBridgeUploadRoleCallBack;
import com.yzjz.jh.bridge.channel.shenzhonghuitongwlreflection.SZHTWLSDKReflection;
import com.yzjz.jh.bridge.entity.BridgeRoleInfoEntity;
import com.yzjz.jh.bridge.enums.BridgeRoleInfoDataTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色信息上传
 */
public class SubmitRoleEvent {
    private static final String TAG = "SubmitRoleEvent";

    /**
     * Read at the moment each result arrives, so replacing it through setSdkRoleListener redirects
     * later results from both the server and the channel.
     */
    private ISdkRoleListener sdkRoleListener;

    private RolesInfo rolesInfo;

    /**
     * The holder class is loaded, and the single instance built, only on the first getInstance
     * call; JVM class initialization makes that creation happen once even across threads.
     */
    private static class SubmitRoleEventHolder {
        private static final SubmitRoleEvent INSTANCE = new SubmitRoleEvent();
    }

    private SubmitRoleEvent() {
    }

    public static SubmitRoleEvent getInstance() {
        return SubmitRoleEventHolder.INSTANCE;
    }

    /**
     * 上报角色信息到渠道SDK
     */
    private void submitRoleToChannel(Activity activity, RolesInfo roleInfo) {
        MyLog.i(TAG, "submitRoleInfo");
        // dataNotEmpty returns RolesInfo.NOTEMPTY when every check passes. Otherwise it
        // returns the message describing the problem.
        String dataCheckResult = roleInfo.dataNotEmpty();
        // On a failed check nothing is sent to the channel: the listener gets code -1 with the
        // check message, and a short toast shows the same message.
        if (dataCheckResult.equals(RolesInfo.NOTEMPTY)) {
            MyLog.i(TAG, "上报参数：验证完毕");
            if (dataCheckResult.equals(RolesInfo.NOTEMPTY)) {
                String submitType = roleInfo.getSubmitType();
                // submitType maps "1" to create, "2" to login, "3" to level up, "4" to logout and
                // "0" to other; an empty, null or unrecognised value such as "5" keeps the
                // TYPE_OTHER default.
                BridgeRoleInfoDataTypeEnum bridgeRoleInfoDataTypeEnum = BridgeRoleInfoDataTypeEnum.TYPE_OTHER;
                if (!TextUtils.isEmpty(submitType)) {
                    if (submitType.equals("1")) {
                        bridgeRoleInfoDataTypeEnum = BridgeRoleInfoDataTypeEnum.TYPE_CREATE_ROLE;
                    } else if (submitType.equals("2")) {
                        bridgeRoleInfoDataTypeEnum = BridgeRoleInfoDataTypeEnum.TYPE_ROLE_LOGIN;
                    } else if (submitType.equals("3")) {
                        bridgeRoleInfoDataTypeEnum = BridgeRoleInfoDataTypeEnum.TYPE_ROLE_LEVEL_UP;
                    } else if (submitType.equals("4")) {
                        bridgeRoleInfoDataTypeEnum = BridgeRoleInfoDataTypeEnum.TYPE_ROLE_LOGOUT;
                    } else if (submitType.equals("0")) {
                        bridgeRoleInfoDataTypeEnum = BridgeRoleInfoDataTypeEnum.TYPE_OTHER;
                    }
                }
                // Copies the role fields one to one into the bridge entity; the zone id and name
                // become the server id and name, and getLeval feeds the role level.
                BridgeRoleInfoEntity bridgeRoleInfoEntity = new BridgeRoleInfoEntity();
                bridgeRoleInfoEntity.setRoleId(roleInfo.getRoleId());
                bridgeRoleInfoEntity.setRoleName(roleInfo.getRoleName());
                bridgeRoleInfoEntity.setRoleLevel(roleInfo.getLeval());
                bridgeRoleInfoEntity.setBalance(roleInfo.getBalance());
                bridgeRoleInfoEntity.setRoleCombat(roleInfo.getRoleCombat());
                bridgeRoleInfoEntity.setVipLevel(roleInfo.getVipLevel());
                bridgeRoleInfoEntity.setServerId(roleInfo.getZoneId());
                bridgeRoleInfoEntity.setServerName(roleInfo.getZoneName());
                bridgeRoleInfoEntity.setGuildName(roleInfo.getGuildName());
                bridgeRoleInfoEntity.setBridgeRoleInfoDataTypeEnum(bridgeRoleInfoDataTypeEnum);
                bridgeRoleInfoEntity.setRoleGender(roleInfo.getRoleGender());
                bridgeRoleInfoEntity.setPartyId(roleInfo.getPartyId());
                bridgeRoleInfoEntity.setPartyRoleName(roleInfo.getPartyRoleName());
                bridgeRoleInfoEntity.setPartyRoleId(roleInfo.getPartyRoleId());
                bridgeRoleInfoEntity.setProfessionId(roleInfo.getProfessionId());
                bridgeRoleInfoEntity.setProfession(roleInfo.getProfession());
                bridgeRoleInfoEntity.setFriendList(roleInfo.getFriendList());
                bridgeRoleInfoEntity.setRoleCreateTime(roleInfo.getRoleCreateTime());
                // The channel's outcome is reported through the callback registered in
                // setSdkRoleListener, not returned from this call.
                SZHTWLSDKReflection.getInstance().submitRoleInfo(activity, bridgeRoleInfoEntity);
            }
            MyLog.i(TAG, "上报参数：" + dataCheckResult);
        } else {
            MyLog.i(TAG, "上报参数：验证失败");
            MyLog.i(TAG, "上报参数：" + dataCheckResult);
            if (sdkRoleListener != null) {
                sdkRoleListener.onUploadRoleInfoFail(-1, "上报参数：" + dataCheckResult);
            }
            Toast.makeText(activity, "上报参数异常：" + dataCheckResult, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the listener and registers a bridge callback that forwards channel upload success and
     * failure to whatever listener this instance holds when the callback fires.
     */
    public void setSdkRoleListener(ISdkRoleListener sdkRoleListener) {
        this.sdkRoleListener = sdkRoleListener;
        SZHTWLSDKReflection.getInstance().setSdkRoleListener(new IBridgeUploadRoleCallBack() {
            @Override
            public void onUploadRoleFail(int code, String message) {
                if (SubmitRoleEvent.this.sdkRoleListener != null) {
                    SubmitRoleEvent.this.sdkRoleListener.onUploadRoleInfoFail(code, message);
                }
            }

            @Override
            public void onUploadRoleSucess() {
                if (SubmitRoleEvent.this.sdkRoleListener != null) {
                    SubmitRoleEvent.this.sdkRoleListener.onUploadRoleInfoSucess();
                }
            }
        });
    }

    /**
     * In a non-test package both the server request and the channel submission run, so one call
     * can produce two results at the listener, one from each side.
     */
    public void submitRole(Activity activity, RolesInfo rolesInfo) {
        if (!GetMetaData.getInstance().isTestPacket()) {
            // The server receives only the channel user id, zone id and name, role id and name,
            // and level; the channel gets the full record.
            Map<String, String> params = new HashMap<>();
            params.put("channel_uid", LoginContants.getInstance().getChannelUserId());

            params.put("server_id", rolesInfo.getZoneId());
            params.put("server_name", rolesInfo.getZoneName());
            params.put("role_id", rolesInfo.getRoleId());
            params.put("role_name", rolesInfo.getRoleName());
            params.put("level", rolesInfo.getLeval());
            new SubmitRoleRequest(roleHandle).post(params);
        }
        submitRoleToChannel(activity, rolesInfo);
    }

    /**
     * Bound to the looper of the thread that first calls getInstance, because this field is
     * initialized while the holder builds the single instance; server results are delivered on
     * that thread, and other message codes are ignored.
     */
    Handler roleHandle = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 角色上传成功
                case HttpContants.UP_ROLE_SUCCESS:
                    if (sdkRoleListener != null) {
                        sdkRoleListener.onUploadRoleInfoSucess();
                    }
                    break;
                // 角色上传失败
                case HttpContants.UP_ROLE_FAIL:
                    if (sdkRoleListener != null) {
                        // The server's failure detail is not passed on; the listener gets code -1
                        // and a fixed message.
                        sdkRoleListener.onUploadRoleInfoFail(-1, "角色信息上传失败");
                    }
                    break;
            }
        }
    };
}
