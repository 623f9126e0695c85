/*
 * Adapts the SZHTApi SDK to the game's PluginProtocol interface. Game requests become SZHTApi
 * calls, and SZHTApi callbacks become results for ChannelSdkManager or ChannelListenerContainer.
 * initActivity must run first: it stores the activity, registers the SZHTApi listeners and starts
 * the privacy prompt, and accepting that prompt triggers SDK init. Login is allowed only after the
 * init success callback has set isInit, and a successful login fills uid and token, which
 * getLoginData returns. uploadRole caches role level, vip, guild name, power and balance in fields
 * that later pay requests copy into the order, and onExit stores the listener that the exit
 * callbacks answer.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.OnSplashFinishListener;
import com.shjuhe.sdk.callback.RealNameCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.bradatro.baselibrary.SZHTApi;
import com.bradatro.baselibrary.entity.GamePropsInfo;
import com.bradatro.baselibrary.entity.RealNameInfo;
import com.bradatro.baselibrary.entity.RolesInfo;
import com.bradatro.baselibrary.entity.SdkLoginResult;
import com.bradatro.baselibrary.event.ISdkExitListener;
import com.bradatro.baselibrary.event.ISdkInitListener;
import com.bradatro.baselibrary.event.ISdkLoginListener;
import com.bradatro.baselibrary.event.ISdkLogoutListener;
import com.bradatro.baselibrary.event.ISdkPayListener;
import com.bradatro.baselibrary.event.ISdkPrivacyAgreementListener;
import com.bradatro.baselibrary.event.ISdkRealNameListener;
import com.bradatro.baselibrary.event.ISdkRoleListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriveViaPlugin implements PluginProtocol {


    /**
     * Set by initActivity and used by pay, uploadRole, logout and onExit, so those calls rely on
     * initActivity having run first.
     */
    private Activity activity;
    /**
     * Set by onExit and called by the exit callbacks registered in initActivity.
     */
    private ExitListener exitListener;

    /**
     * Filled by the login success callback together with uid; uid is static, so every instance of
     * this class shares it.
     */
    private String token;

    private static String uid;
    /**
     * True only after the init success callback; login checks it, and the init failure callback
     * sets it back to false.
     */
    private boolean isInit;
    private String level = "0";//角色等级
    private String vip = "0"; //角色vip
    private String party_name = "0"; //公会名称
    private String power = "0"; // 战力
    private String balance = "0"; // 余额
    
    /**
     * 在游戏中，初始化SDK数据
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void initApplication(Context anything) {

    }

    /**
     * sdk启动页面/闪屏页
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void splashAction(Context anything) {

    }

    /**
     * sdk启动页面/闪屏页
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void splashAction(Context anything, OnSplashFinishListener listener) {

    }

    /**
     * 在游戏中，初始化SDK数据
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void initActivity(Context anything) {

        // The cast throws ClassCastException for a non-Activity context; the stored activity is
        // what later SZHTApi calls receive.
        activity = (Activity) anything;

        // Listeners are registered before privacyAuthorization runs at the end, so callbacks
        // raised by that prompt find them already in place.
        SZHTApi.getInstance().setSdkPrivacyAgreementListener(new ISdkPrivacyAgreementListener() {

            @Override
            public void onAgreeAllowPrivacyAgreement() {
                //调用了授权之后,必须要先调用初始化,
                SZHTApi.getInstance().init(activity,true);
            }

            @Override
            public void onRefuseAllowPrivacyAgreement() {
                // Refusing the privacy agreement ends the app: the process is killed and
                // System.exit is also called.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

            }
        });

        SZHTApi.getInstance().setSdkInitListener(new ISdkInitListener() {

            @Override
            public void onInitSucess(String msg) {
                // Only this callback enables login; until it fires, login reports failure instead
                // of opening the SDK login.
                isInit = true;
            }

            @Override
            public void onInitFail(int code, String failMsg) {

                isInit = false;
                Log.e("sdkiiiii", "init failed = " + code + failMsg);
            }
        });


        SZHTApi.getInstance().setSdkLoginListener(new ISdkLoginListener() {

            @Override
            public void onLoginSucess(SdkLoginResult loginResult) {
                //获取登录成功数据
                uid = loginResult.getUserId();
                token = loginResult.getToken();
                //是否实名认证
                loginResult.isUserCertification();
                //玩家的生日
                loginResult.getUserBirthday();

                // Login results go to ChannelSdkManager with 1 for success, 2 for failure and 3
                // for cancel; the pay listener below uses the same three codes.
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
            }

            @Override
            public void onLoginFail(int code, String failMsg) {
                ChannelSdkManager.getInstance().onChannelLogined(2, "login failed", null);
                Log.e("sdkiiiii", "login failed = " + code + failMsg);

            }

            @Override
            public void onLoginCancel() {
                ChannelSdkManager.getInstance().onChannelLogined(3, "login cancel", null);

            }
        });

        SZHTApi.getInstance().setSdkPayListener(new ISdkPayListener() {

            @Override
            public void onPaymentSucess() {
                ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
            }

            @Override
            public void onPaymentCancel() {
                ChannelSdkManager.getInstance().onChannelPay(3, "pay cancel", null);

            }

            @Override
            public void onPaymentFail(int code, String failMsg) {

                ChannelSdkManager.getInstance().onChannelPay(2, "pay failed", null);
                Log.e("sdkiiiii", "pay failed = " + code + failMsg);
            }
        });

        SZHTApi.getInstance().setSdkRoleListener(new ISdkRoleListener() {

            @Override
            public void onUploadRoleInfoSucess() {

            }

            @Override
            public void onUploadRoleInfoFail(int code, String failMsg) {
                Log.e("sdkiiiii", "upload failed = " + code + failMsg);
            }
        });

        // Logout success reports 7 to ChannelListenerContainer, while cancel and failure both
        // report 8, so the game cannot tell those two apart by the code.
        SZHTApi.getInstance().setSdkLogoutListener(new ISdkLogoutListener() {

            @Override
            public void onLogoutSucess() {
                //告知游戏帐号已切换
                ChannelListenerContainer.getInstance().onResult(7,null,null);
            }

            @Override
            public void onLogoutCancel() {
                //用户取消注销
                ChannelListenerContainer.getInstance().onResult(8,null,null);
            }

            @Override
            public void onLogoutFail(int code, String failMsg) {

                //注销异常
                ChannelListenerContainer.getInstance().onResult(8,null,null);
            }
        });

        SZHTApi.getInstance().setRealnameListener(new ISdkRealNameListener() {

            @Override
            public void onAuthenticationSucess(RealNameInfo realNameInfo) {
                //获取实名信息
                 realNameInfo.getStauts();
                 realNameInfo.getBirthday();
                 realNameInfo.getIdcard();
                 realNameInfo.getRealname();
                
            }
        });

        SZHTApi.getInstance().setSdkExitListener(new ISdkExitListener() {
            
            // These callbacks call exitListener, which only onExit sets; success confirms the
            // exit, and both failure and cancel cancel it.
            @Override
            public void onExitGameSucess() {
                //通用退出
                exitListener.onConfirm();
            }
            
            @Override
            public void onExitGameFail(int code, String failMsg) {
                exitListener.onCancel();
            }
            
            @Override
            public void onExitGameCancel() {
                exitListener.onCancel();
            }
        });

         // Shows the privacy prompt; the answer reaches the agreement listener above, which starts
         // init on acceptance.
         SZHTApi.getInstance().privacyAuthorization(activity);

    }

    /**
     * 游戏调用登录渠道
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void login(Context anything) {

        // Delegates with a callback value of 0, which the two-argument overload does not read.
        login(anything, 0);
    }


    /**
     * 游戏调用登录渠道
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void login(Context anything, int callback) {

        // Before init success this reports code 2 with an init failure message and does not open
        // the SDK login; anything must be an Activity for the cast.
        if (isInit) {
            SZHTApi.getInstance().login((Activity)anything);
        } else {
            //初始化未完成，登录失败
            ChannelSdkManager.getInstance().onChannelLogined(2, "init failed", null);
        }
    }

    /**
     * 用户是否已经登录
     *
     * @return 总是返回false
     */
    @Override
    public boolean isLogined() {
        return false;
    }

    /**
     * 渠道帐号切换
     *
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void accountSwitch(Context anything) {

    }

    /**
     * 由游戏方请求渠道发起支付
     *
     * @param data 支付所需数据
     */
    @Override
    public void pay(JSONObject data) throws JSONException {

        //充值数据


        String payMoney=data.getString("amount");

        
        // Each key read with getString must be present in data, or JSONException is thrown before
        // the payment starts.
        GamePropsInfo  propsInfo =new GamePropsInfo();
        propsInfo.setPropsId(data.getString("product_id"));
        propsInfo.setPropsName(data.getString("product_name"));
        propsInfo.setPropsDesc(data.getString("product_name"));
        // amount must be whole-number text and is multiplied by 100 to get the price in fen: "6"
        // gives 6 * 100 = 600, while "6.5" throws NumberFormatException.
        propsInfo.setPropsPrice(Integer.parseInt(payMoney)*100);//以分为单位
        propsInfo.setPropsNumber(1);
        propsInfo.setRoleId(data.getString("role_id")); //角色ID
        propsInfo.setRoleName(data.getString("role_name")); //角色名称
        // level, vip, party_name and balance hold the values from the latest uploadRole call, or "0"
        // before any.
        propsInfo.setRoleLevel(level); //角色等级
        propsInfo.setServerId(data.getString("server_id")); //服务器ID
        propsInfo.setServerName(data.getString("server_name")); //服务器名
        propsInfo.setGameOrderId(data.getString("order")); //游戏订单
        propsInfo.setExtend(data.getString("extend")); //透传参数
        propsInfo.setCount(1); //物品数量
        propsInfo.setRoleVipLevel(vip); //角色vip
        propsInfo.setPartyName(party_name); //公会名称
        propsInfo.setRoleBalance(balance);//角色余额
         // Uses the activity saved by initActivity, not a context from the caller.
         SZHTApi.getInstance().pay(activity, propsInfo);
        
  
    }

    /**
     * 游戏在调用登录回调时，请将渠道登录成功后的数据传递过来
     * 部分第三方渠道在登录回调之后，还需要进一步上报数据
     *
     * @param data 渠道登录成功后所上报的数据
     */
    @Override
    public void loginDataCallback(JSONObject data) {

    }

    /**
     * 游戏请求渠道把登录成功后的数据给游戏
     *
     * @return 登录成功之后数据
     */
    @Override
    public JSONObject getLoginData() {
        
        // Before any login, uid and token are null, and org.json's put removes a key when given a
        // null value, so the object is empty then.
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
           return data;
    }

    /**
     * 当游戏在支付后请示付款ID，将该数据透传给渠道
     *
     * @return 游戏请求付款所需数据
     */
    @Override
    public JSONObject getPayData() {
        return null;
    }

    /**
     * 当用户登录后，向服务器提示角色数据，没有则不提交
     *
     * @param dataInfo 游戏传过来的角色数据
     */
    @Override
    public void uploadRole(Map dataInfo) {
        // Missing, null or empty values fall back to the defaults through safelyGet, so a map with
        // no type gives "unknow" and nothing is submitted.
        String dataType = safelyGet(dataInfo,"type","unknow");
        //角色创建 1
        //角色开始游戏 2
        //角色升级 3
        //角色退出 4

        //角色等级
        level = safelyGet(dataInfo, "level", "0");
        //角色是否vip
        vip = safelyGet(dataInfo, "vip", "0");
        //所属公会
        party_name = safelyGet(dataInfo, "partyname", "0");
        //战斗力
        power = safelyGet(dataInfo, "power", "0");
        //余额
        balance = safelyGet(dataInfo, "balancenum", "0");

        RolesInfo rolesInfo=new RolesInfo();

        // Maps the game's type strings to SZHTApi submit types: create 1, start 2, upgrade 3, quit
        // 4. The comparison is case-sensitive, so "Create" reaches the return.
        if(dataType.equals("create")){

            rolesInfo.setSubmitType("1");

        }else if (dataType.equals("start")) {

            rolesInfo.setSubmitType("2");

        }else if (dataType.equals("upgrade")) {

            rolesInfo.setSubmitType("3");

        }else if (dataType.equals("quit")) {

            rolesInfo.setSubmitType("4");

        }else {

            return;
        }


        // Role id and role name each feed two setters: the role fields here and the guild role
        // fields below.
        rolesInfo.setRoleId(safelyGet(dataInfo, "role_id", "0"));
        rolesInfo.setRoleName(safelyGet(dataInfo, "role_name", "0"));
        rolesInfo.setLeval(level);
        rolesInfo.setBalance(balance);
        rolesInfo.setRoleCombat(power);
        // 角色是否vip(0: 非vip 1:vip)
        rolesInfo.setVipLevel(vip);
        rolesInfo.setZoneId(safelyGet(dataInfo, "server_id", "0"));
        rolesInfo.setZoneName(safelyGet(dataInfo, "server_name", "0"));
        rolesInfo.setGuildName(party_name);
        // Gender and friend list are the same constants for every submission.
        rolesInfo.setRoleGender("男");//角色性别
        rolesInfo.setPartyId(safelyGet(dataInfo, "partyid", "0"));//工会ID
        rolesInfo.setPartyRoleName(safelyGet(dataInfo, "role_name", "0"));//公会角色名字
        rolesInfo.setPartyRoleId(safelyGet(dataInfo, "role_id", "0"));//公会角色ID
        rolesInfo.setProfessionId(safelyGet(dataInfo, "professionid", "0"));//职业ID
        rolesInfo.setProfession(safelyGet(dataInfo, "profession", "0"));//职业名称
        rolesInfo.setFriendList("[]");//好友列表，JSON数组
        //创建时间秒
        rolesInfo.setRoleCreateTime(safelyGet(dataInfo, "create_time", "" + System.currentTimeMillis()/1000));
        

        SZHTApi.getInstance().submitRoleInfo(activity, rolesInfo);

    }

    /**
     * 返回渠道登录返回的数据
     *
     * @return 登录之后的返回数据
     */
    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    /**
     * 返回渠道支付回调的数据
     *
     * @return 渠道支付成功之后的返回数据
     */
    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    /**
     * 登录渠道需要定单数据时，由渠道传给游戏，由游戏在提交给渠道
     *
     * @param payInfo 支付所需数据，支付结果
     */
    @Override
    public void passPayInfo(Map payInfo) {

    }

    /**
     * 游戏销毁
     * 
     * @param anything 其它数据，在各个SDK自己解析
     */
    @Override
    public void onDestory(Context anything) {
        // Uses the passed context, cast to Activity, rather than the stored activity.
        SZHTApi.getInstance().onDestroy((Activity) anything);
    }


    /**
     * 渠道帐号注销
     *
     */
    @Override
    public void logout() {
        SZHTApi.getInstance().logout(activity);
    }

    /**
     * 游戏退出
     *
     * @param listener 退出结果回调
     */
    @Override
    public void onExit(ExitListener listener) {

        // The back press is forwarded before exit is requested, and exitListener is stored before
        // exit is called, so a callback raised during exit already sees it.
        SZHTApi.getInstance().onBackPressed(activity);

        exitListener = listener;
        SZHTApi.getInstance().exit(activity);

    }

    /**
     * 用于登录过程中通知sdk自己管理的用户信息
     *
     */
    @Override
    public void ownLogined(JSONObject data) {

    }
    /**
     * 获取实名信息
     * @return 总是返回null
     */
    @Override
    public Map<String, Object> getIdentityInfo() {
         return null;
    }

    //实名验证
    @Override
    public void verifyRealName(RealNameCallBack callBack) {

    }

    /**
     * 用于获取登录时的拓展参数
     * @return 拓展参数
     */
    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String,Object> data = new HashMap<String,Object>();

        try{

            // channel_sdk_version is read from the channel config; if reading it throws
            // JSONException, an empty map is returned. getPayExt builds the same map.
            String channelSdkVersion = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            data.put("channel_sdk_version", channelSdkVersion);

        }catch (JSONException e){
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 用于获取支付时的拓展参数
     * @return 拓展参数
     */
    @Override
    public HashMap<String, Object> getPayExt() {

        HashMap<String,Object> data = new HashMap<String,Object>();

        try{

            String channelSdkVersion = Configurationer.getChannelConf().getValue("channel_sdk_version").toString();
            data.put("channel_sdk_version", channelSdkVersion);

        }catch (JSONException e){
            e.printStackTrace();
        }

        return data;

    }


    /**
     * Returns def when the key is missing or maps to null, since String.valueOf turns both into
     * "null". It also returns def for an empty value or when reading throws, as with a null map.
     * Any other value becomes text, so an Integer 5 gives "5", while the stored string "null" also
     * becomes def.
     */
    private String safelyGet(Map info, String key, String def) {
        String value = null;
        try {
            value = String.valueOf(info.get(key));
            if (value.equals("null") || value.equals("")) {
                value = def;
            }
        } catch (Exception e) {
            value = def;
        }

        return value;
    }
}
