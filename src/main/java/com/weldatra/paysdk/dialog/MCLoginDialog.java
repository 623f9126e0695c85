/*
 * Collects an account and password, then runs LoginTask or RegisterTask, whose results return as
 * message codes on a main-thread handler. Code 1 saves the credentials to preferences and the
 * account database, closes the dialog and reports success through loginFinished. Code 3 reports
 * the registration to both analytics services and logs in with the same input; codes 2 and 4 show
 * the error text as a toast. The saved-account list is rebuilt from the database on open and after
 * each delete, and picking an entry refills both fields.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.analytics.DouYinAnalytics;
import com.weldatra.paysdk.analytics.KuaiShouAnalytics;
import com.weldatra.paysdk.db.UserAccount;
import com.weldatra.paysdk.db.UserDao;
import com.weldatra.paysdk.floating.FloatingBall;
import com.weldatra.paysdk.http.process.LoginTask;
import com.weldatra.paysdk.http.process.RegisterTask;
import com.weldatra.paysdk.pay.UserSession;
import com.weldatra.paysdk.utils.PrefUtil;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.StringUtil;

/**
 * 帐号登录/注册框。登录过的帐号列在下方，可选中或删除；关闭按钮向游戏回报登录失败
 */
public class MCLoginDialog extends BaseDialog {
    private final Activity activity;
    private final IGPUserObsv obsv;
    private final EditText etAccount;
    private final EditText etPassword;
    private final LinearLayout accountList;
    /**
     * Filled by readInput and read later by the handler, so a success saves whatever was submitted
     * last.
     */
    private String account;
    private String password;

    public MCLoginDialog(Activity activity, IGPUserObsv obsv) {
        super(activity);
        this.activity = activity;
        this.obsv = obsv;
        setContentView(ResourceUtil.getLayoutId(activity, "mch_dialog_login"));
        // Not cancelable, so leaving without a login goes through the close button, which reports
        // the failure.
        setCancelable(false);
        etAccount = findViewById(ResourceUtil.getId(activity, "mch_et_login_account"));
        etPassword = findViewById(ResourceUtil.getId(activity, "mch_et_login_password"));
        accountList = findViewById(ResourceUtil.getId(activity, "mch_ll_login_accounts"));
        findViewById(ResourceUtil.getId(activity, "mch_btn_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On empty input readInput shows its own toast and returns false, so nothing else
                // happens.
                if (readInput()) login();
            }
        });
        findViewById(ResourceUtil.getId(activity, "mch_btn_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!readInput()) return;
                // Registration shares the handler with login; its success code 3 then starts a
                // login.
                RegisterTask task = new RegisterTask(MCLoginDialog.this.activity);
                task.setAccount(account);
                task.setPassword(password);
                task.execute(handler);
            }
        });
        findViewById(ResourceUtil.getId(activity, "mch_tv_login_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                GPUserResult result = new GPUserResult();
                // The code -1 marks a login closed by the user; loginFinished uses 1 for success.
                result.setmErrCode(-1);
                MCLoginDialog.this.obsv.onFinish(result);
            }
        });
        // Saved accounts are listed as soon as the dialog is built.
        showAccounts();
    }

    private boolean readInput() {
        // The account is trimmed, so " bob " becomes "bob", while the password is kept exactly as
        // typed.
        account = etAccount.getText().toString().trim();
        password = etPassword.getText().toString();
        if (StringUtil.isEmpty(account) || StringUtil.isEmpty(password)) {
            ToastUtil.show(activity, "请输入帐号和密码");
            return false;
        }
        return true;
    }

    private void login() {
        // Each attempt creates a new task, and its result arrives on handler.
        LoginTask task = new LoginTask(activity);
        task.setAccount(account);
        task.setPassword(password);
        task.execute(handler);
    }

    /**
     * Uses the main looper so views, dialogs and toasts are touched on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://登录成功：保存帐号密码，记入已登录帐号
                    // Stores the credentials under the fixed keys account and password, in
                    // addition to the database row.
                    PrefUtil.putString("account", account, activity);
                    PrefUtil.putString("password", password, activity);
                    UserDao dao = new UserDao(activity);
                    dao.open();
                    dao.saveAccount(account, password);
                    dao.close();
                    // Dismissed before loginFinished shows the floating ball and notifies the
                    // game.
                    dismiss();
                    loginFinished(activity, obsv);
                    break;
                case 3://注册成功后直接登录
                    // Both services are told before the follow-up login; the KuaiShou report
                    // returns early unless that service is enabled.
                    DouYinAnalytics.getInstance().trackRegister(account, true);
                    KuaiShouAnalytics.getInstance().reportRegister();
                    // Logs in with the just-registered account and password; the result comes back
                    // here as 1 or 2.
                    login();
                    break;
                case 2://登录失败
                case 4://注册失败
                    // Failure messages carry their text in obj, which must be a String for this
                    // cast.
                    ToastUtil.show(activity, (String) msg.obj);
                    break;
            }
        }
    };

    private void showAccounts() {
        // Old rows are cleared first, so a rebuild after a delete does not duplicate entries.
        accountList.removeAllViews();
        UserDao dao = new UserDao(activity);
        dao.open();
        UserAccount[] accounts = dao.findAll();
        dao.close();
        // A null result leaves the list empty.
        if (accounts == null) return;
        for (final UserAccount item : accounts) {
            // Inflated against the list for layout params but not attached, since addView below
            // attaches it.
            View row = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "mch_item_login_account"), accountList, false);
            TextView tvAccount = row.findViewById(ResourceUtil.getId(activity, "mch_tv_item_account"));
            tvAccount.setText(item.account);
            tvAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(item.account);
                }
            });
            row.findViewById(ResourceUtil.getId(activity, "mch_tv_item_delete")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDao dao = new UserDao(activity);
                    dao.open();
                    // Deletes by account name, then rebuilds the whole list from the database.
                    dao.deleteByAccount(item.account);
                    dao.close();
                    showAccounts();
                }
            });
            accountList.addView(row);
        }
    }

    private void pick(String name) {
        UserDao dao = new UserDao(activity);
        dao.open();
        try {
            // Looked up again by name, so the password comes from the database as it is now rather
            // than from the row's copy.
            UserAccount picked = dao.findByAccount(name);
            if (picked != null) {
                etAccount.setText(picked.account);
                etPassword.setText(picked.password);
            }
        } catch (Exception e) {
            // A lookup error only shows a toast, and the fields keep their current text.
            ToastUtil.show(activity, "读取帐号失败");
        } finally {
            // Closed in finally so the database is released even after an error.
            dao.close();
        }
    }

    /**
     * 登录完成(登录框或自动登录)：显示悬浮球，把会话里的登录信息回报给游戏
     */
    public static void loginFinished(Activity activity, IGPUserObsv obsv) {
        // The ball is shown before the game is notified.
        FloatingBall.show(activity);
        // The values come from the session filled by the login, not from the dialog fields.
        UserSession.UserInfo info = UserSession.getInstance().userInfo;
        GPUserResult result = new GPUserResult();
        // 1 marks success, as opposed to the -1 sent by the close button.
        result.setmErrCode(1);
        result.setAccountNo(info.getUserId());
        result.setToken(info.getToken());
        result.setAgeStatus(info.ageStatus);
        result.setBirthday(info.birthday);
        result.setExtra_param(info.extraParam);
        obsv.onFinish(result);
    }
}
