/*
 * Logs in again with the account and password saved in preferences. loadAccount keeps the callback
 * and runs a LoginTask that replies to the handler. On success the handler copies the token, user
 * id and username from the returned LoginEntity into the UserSession, then reports the result to
 * the callback.
 */
package com.weldatra.paysdk.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.entity.LoginEntity;
import com.weldatra.paysdk.http.process.LoginTask;
import com.weldatra.paysdk.utils.PrefUtil;

//用已保存的帐号和密码重新登录，并把登录信息写入会话
public class AccountLoader {
    private Context context;
    private LoadCallback callback;

    public AccountLoader(Context context) {
        this.context = context;
    }

    public void loadAccount(LoadCallback callback) {
        // The result arrives later through the handler, so the callback is kept in a field. A
        // second call before the first login finishes replaces it, and both results then go to the
        // newer callback.
        this.callback = callback;
        LoginTask task = new LoginTask(context);
        task.setAccount(PrefUtil.getString("account", context));
        task.setPassword(PrefUtil.getString("password", context));
        task.execute(handler);
    }

    /**
     * It is created without a Looper, so it binds to the looper of the thread that constructs this
     * AccountLoader. Message codes other than 1 and 2 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://登录失败
                    callback.onResult(false);
                    break;

                case 1://登录成功
                    // For success, obj carries the LoginEntity built by LoginTask.
                    LoginEntity loginEntity = (LoginEntity) msg.obj;
                    //存储登录信息
                    UserSession.getInstance().userInfo.setToken(loginEntity.getToken());
            UserSession.getInstance().userInfo.setUserId(loginEntity.getUserId());
                    UserSession.getInstance().userInfo.setUsername(loginEntity.getUsername());
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    break;
            }
        }
    };

    public interface LoadCallback {
        void onResult(boolean success);
    }
}
