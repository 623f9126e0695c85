/*
 * Registers an account at user/register, sending the account, password and package name, and
 * reports the result through a Handler. The setters must be called before execute. The success
 * message carries the account that was sent, not anything from the response, and UserSession is
 * not changed here.
 */
package com.weldatra.paysdk.http.process;

import android.content.Context;
import android.os.Handler;

import com.weldatra.paysdk.http.MCHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 在SDK服务器注册帐号：成功发 what 3(帐号)，失败发 what 4(错误文字)
 */
public class RegisterTask {
    private final Context context;
    private String account;
    private String password;

    public RegisterTask(Context context) {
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
        MCHttp.post("user/register", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The response body is ignored; obj is the account held locally.
                handler.obtainMessage(3, account).sendToTarget();
            }

            @Override
            public void onFailure(String msg) {
                handler.obtainMessage(4, msg).sendToTarget();
            }
        });
    }
}
