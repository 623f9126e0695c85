/*
 * Shows the signed-in account and its points. The points are fetched from center/user_data when
 * the screen opens and whenever refresh is called. The service button loads a contact list from
 * center/service_qq into a QQServiceDialog. Each request sends only the session token and shows
 * failures as toasts.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.dialog.QQServiceDialog;
import com.weldatra.paysdk.http.MCHttp;
import com.weldatra.paysdk.pay.UserSession;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.UserCenterHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//用户中心：帐号、签到积分、签到、签到详情、客服
public class MCHUserCenterActivity extends Activity {
    /**
     * Kept as a field so the asynchronous refresh callback can update it after onCreate has
     * returned.
     */
    private TextView tvPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account label reads UserSession's userInfo directly, so a user must be logged in
        // before this screen opens.
        setContentView(ResourceUtil.getLayoutId(this, "mch_activity_user_center"));
        ((TextView) findViewById(ResourceUtil.getId(this, "mch_tv_uc_account"))).setText("帐号：" + UserSession.getInstance().userInfo.getUsername());
        tvPoints = findViewById(ResourceUtil.getId(this, "mch_tv_uc_points"));
        findViewById(ResourceUtil.getId(this, "mch_btn_uc_sign")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same handler as the detail button; only the last argument differs, 0
                // here and 1 there.
                new UserCenterHandler().showDialog(MCHUserCenterActivity.this, getFragmentManager(), 0);
            }
        });
        findViewById(ResourceUtil.getId(this, "mch_btn_uc_sign_detail")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UserCenterHandler().showDialog(MCHUserCenterActivity.this, getFragmentManager(), 1);
            }
        });
        findViewById(ResourceUtil.getId(this, "mch_btn_uc_service")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showService();
            }
        });
        // Points load asynchronously, so the label keeps its layout text until the reply arrives.
        refresh();
    }

    //重新获取积分
    public void refresh() {
        // Public so code holding this activity can reload the points; the reply's data.points
        // fills the label.
        MCHttp.post("center/user_data", tokenParams(), new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // optInt gives 0 when points is missing or not numeric, so the label then shows
                // 积分：0.
                tvPoints.setText("积分：" + json.optJSONObject("data").optInt("points"));
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(MCHUserCenterActivity.this, msg);
            }
        });
    }

    private void showService() {
        MCHttp.post("center/service_qq", tokenParams(), new MCHttp.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // optJSONArray returns null when qq is absent; the loop condition checks for that
                // and leaves the list empty.
                JSONArray array = json.optJSONObject("data").optJSONArray("qq");
                List<String> items = new ArrayList<String>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    items.add(array.optString(i));
                }
                // The dialog is shown even when the list is empty.
                new QQServiceDialog.QQServiceDialogBuilder().setItems(items).show(MCHUserCenterActivity.this, getFragmentManager());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(MCHUserCenterActivity.this, msg);
            }
        });
    }

    /**
     * Builds a new map on each call holding just the session token; both requests on this screen
     * use it.
     */
    private Map<String, String> tokenParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().getToken());
        return params;
    }
}
