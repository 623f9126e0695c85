/*
 * Sends the account, password and app package name to user/login and reports the result through a
 * Handler. The setters must be called before execute, otherwise the map holds null for those keys.
 * On success the response data becomes a LoginEntity and is written into UserSession before the
 * message is sent, so the handler already sees the new token.
 */
package com.weldatra.paysdk.http.process;

import android.content.Context;
import android.os.Handler;

import com.weldatra.paysdk.entity.LoginEntity;
import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 帐号密码登录SDK服务器：成功时写入会话并发 what 1(LoginEntity)，失败发 what 2(错误文字)
 */
public class LoginTask {
    private final Context context;
    private String account;
    private String password;

    public LoginTask(Context context) {
        this.context = context;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void execute(final Handler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("package_name", context.getPackageName());
        MCHttp.post("user/login", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                LoginEntity entity = new LoginEntity(json.optJSONObject("data"));
                // Replaces the whole session user, so any earlier verification state is
                // overwritten by what the login response says.
                UserSession.getInstance().login(entity);
                // obj is the LoginEntity; sendToTarget delivers it on the handler's looper thread.
                handler.obtainMessage(1, entity).sendToTarget();
            }

            @Override
            public void onFailure(String msg) {
                handler.obtainMessage(2, msg).sendToTarget();
            }
        });
    }
}
