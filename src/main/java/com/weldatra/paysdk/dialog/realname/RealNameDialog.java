/*
 * Collects a name and an ID number and sends them with the session token to auth/real_name. On
 * success the callback marks the session user as verified ("1"), copies age status and birthday
 * from the response into both the session and the static fields of AuthenticationResult, notifies
 * the registered real-name callback, closes the dialog and, if goPay was set at construction,
 * starts the pay activity. On failure only a toast is shown and the dialog stays open, so the user
 * can correct the input and submit again.
 */
package com.weldatra.paysdk.dialog.realname;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.dialog.BaseDialog;
import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.UserSession;
import com.weldatra.paysdk.utils.ResourceUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证框：姓名+身份证号提交到服务器；成功后通知实名回调，goPay 为 true 时继续支付。
 * 失败时显示服务器的提示，对话框保留。
 */
public class RealNameDialog extends BaseDialog {
    private final Context context;
    /**
     * Fixed at construction; decides whether a successful verification goes on to MCHPayActivity.
     */
    private final boolean goPay;
    private EditText etName;
    private EditText etIdCard;

    public RealNameDialog(Context context, int theme, String message, boolean goPay) {
        super(context, theme);
        this.context = context;
        this.goPay = goPay;
        setContentView(ResourceUtil.getLayoutId(context, "mch_dialog_realname"));
        ((TextView) findViewById(ResourceUtil.getId(context, "mch_tv_realname_msg"))).setText(message);
        etName = findViewById(ResourceUtil.getId(context, "mch_et_realname_name"));
        etIdCard = findViewById(ResourceUtil.getId(context, "mch_et_realname_idcard"));
        findViewById(ResourceUtil.getId(context, "mch_btn_realname_submit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Inputs are trimmed but not checked here. Empty fields are sent as empty strings, and the
     * server's rejection text reaches the user through onFailure.
     */
    private void submit() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        params.put("real_name", etName.getText().toString().trim());
        params.put("id_card", etIdCard.getText().toString().trim());
        MCHttp.post("auth/real_name", params, new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                UserSession.UserInfo userInfo = UserSession.getInstance().userInfo;
                // The session is updated before the callback runs, so code reacting to
                // authenticationResult already reads the new status and age.
                userInfo.setRealNameStatus("1");
                userInfo.ageStatus = data.optInt("age_status");
                userInfo.birthday = data.optString("birthday");
                // AuthenticationResult carries its data in static fields, so these are set before
                // the new, field-less instance is passed on.
                AuthenticationResult.AgeStatus = userInfo.ageStatus;
                AuthenticationResult.UserBirthday = userInfo.birthday;
                MCApiFactory.getMCApi().getRealNameAuthenticationCallback().authenticationResult(new AuthenticationResult());
                dismiss();
                if (goPay) {
                    context.startActivity(new Intent(context, MCHPayActivity.class));
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }
}
