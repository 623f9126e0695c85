/*
 * Tests paying through PriveViaPlugin under Robolectric. loggedIn gives each test a logged-in
 * plugin, order builds the request, and the outcome is read from ChannelSdkManager's payCode and
 * payMsg: 1 for paid, 2 for any refusal or unpaid end, 0 while nothing is reported. Static
 * switches on SzhtRoutes, XgRoutes and McPayRoutes choose how the servers answer; a test that
 * turns one off sets it back to true in a finally block. Server maps are touched here only inside
 * a lock on their class.
 */
package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bradatro.baselibrary.SZHTApi;
import com.bradatro.baselibrary.constant.LoginContants;
import com.bradatro.baselibrary.entity.RealNameInfo;
import com.bradatro.baselibrary.event.ISdkRealNameListener;
import com.bytedance.applog.AppLog;
import com.privevia.sdk.PriveViaPlugin;
import com.privevia.sdk.PriveViaPluginActivity;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.dialog.MCLoginDialog;
import com.weldatra.paysdk.dialog.realname.RealNameDialog;
import com.weldatra.paysdk.pay.UserSession;
import com.weldatra.paysdk.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import stub.server.McPayRoutes;
import stub.server.SzhtRoutes;
import stub.server.XgRoutes;

/** Pay from the plugin, the purchase report, real-name before pay, the pay checks. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Shared manager holding the last pay result in payCode and payMsg, and the login result in
     * loginCode, which loggedIn waits on.
     */
    private final ChannelSdkManager host = ChannelSdkManager.getInstance();
    private Activity activity;
    private PriveViaPlugin plugin;

    @Test
    public void payEndsUnpaidThenPaidAndThePurchaseIsReported() throws Exception {
        // With realNamePay false the order skips real-name verification; finally sets it back to
        // true even when an assertion fails.
        McPayRoutes.realNamePay = false;
        try {
            loggedIn();
            // The first order's MC record is left unpaid, so the result is 2 with message pay
            // failed.
            assertEquals(2, payOnPage(order("6", "g1"), false));
            assertEquals("pay failed", host.payMsg);
            boolean productIdSent = false; // the product id reaches the MC channel
            // The MC channel is expected to log its payment entity under tag dyna_LongZhanWlSdk;
            // an entry starting with productId=p1 proves the order's product_id got through.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dyna_LongZhanWlSdk")) {
                productIdSent |= item.msg.startsWith("BridgePaymentEntity{productId=p1,");
            }
            assertTrue(productIdSent);

            // Cleared so the purchase event waited for below can only come from this second, paid
            // order.
            AppLog.EVENTS.clear();
            assertEquals(1, payOnPage(order("6", "g2"), true));
        } finally {
            McPayRoutes.realNamePay = true;
        }
        assertEquals("pay success", host.payMsg);
        // back in the game: the order check after 3 s finds it paid and reports the purchase
        new PriveViaPluginActivity(activity).onResume();
        // Advancing the looper 3 s makes the delayed order check due; waitFor then runs it and
        // polls for the purchase event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppLog.EVENTS.contains("purchase:gift:gems:1:1:alipay:¥:true:6");
            }
        });
    }

    @Test
    public void unverifiedPlayerVerifiesBeforePaying() throws Exception {
        McPayRoutes.realNamePay = true;
        loggedIn();
        final RealNameInfo[] got = new RealNameInfo[1];
        SZHTApi.getInstance().setRealnameListener(new ISdkRealNameListener() {
            @Override
            public void onAuthenticationSucess(RealNameInfo info) {
                got[0] = info;
            }
        });
        plugin.pay(order("6", "g3"));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof RealNameDialog;
            }
        });
        final Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // A 10-character id number must be refused with the format-error toast while the dialog
        // stays open.
        Flow.type(root, "mch_et_realname_name", "张三");
        Flow.type(root, "mch_et_realname_idcard", "1101011990");
        Flow.click(root, "mch_btn_realname_submit");
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "身份证号格式错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(dialog.isShowing());

        // The 18-character id then succeeds: the listener gets status 2 and the birthday, the
        // session's real-name status becomes 1, the dialog closes and MCHPayActivity is started.
        Flow.type(root, "mch_et_realname_idcard", "11010119900101123X");
        Flow.click(root, "mch_btn_realname_submit");
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        assertEquals(2, got[0].getStauts());
        assertEquals("1990-01-01", got[0].getBirthday());
        assertEquals("1", UserSession.getInstance().userInfo.getRealNameStatus());
        assertFalse(dialog.isShowing());
        assertEquals(MCHPayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // queryRealname is expected to do no more than log its own name as the newest entry under
        // that tag.
        SZHTApi.getInstance().queryRealname(activity);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("dyna_LongZhanWlSdk");
        assertEquals("queryRealname", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void everyPayCheckReachesTheGame() throws Exception {
        try {
            // Pay status off first on the SZHT server, then on the XG server: each must refuse
            // with 2, and loggedIn is repeated so that pay follows a new init and login.
            SzhtRoutes.payStatus = false;
            loggedIn();
            assertEquals(2, payAndWait(order("6", "g4")));
            SzhtRoutes.payStatus = true;
            XgRoutes.payStatus = false;
            loggedIn();
            assertEquals(2, payAndWait(order("6", "g5"))); // the XG layer's refusal
        } finally {
            SzhtRoutes.payStatus = true;
            XgRoutes.payStatus = true;
        }
        loggedIn();
        try { // an order that either server does not send on to the channel
            SzhtRoutes.channelPay = false;
            // Pay allowed but the order not forwarded to the channel, first by SZHT and then by
            // XG; both give 2.
            assertEquals(2, payAndWait(order("6", "g11")));
            SzhtRoutes.channelPay = true;
            XgRoutes.channelPay = false;
            assertEquals(2, payAndWait(order("6", "g12")));
        } finally {
            SzhtRoutes.channelPay = true;
            XgRoutes.channelPay = true;
        }
        try {
            // JSONObject.put with a null value removes the key, so pay finds no role_id and must
            // throw JSONException.
            plugin.pay(order("6", "g6").put("role_id", null));
            fail("missing key");
        } catch (JSONException expected) {
        }
        // Each of these is refused before pay returns, so no wait is needed: amount 0, an empty
        // order number, and an empty role_name.
        JSONObject[] refused = {order("0", "g7"), order("6", ""), order("6", "g8").put("role_name", "")};
        for (JSONObject data : refused) {
            host.payCode = 0;
            plugin.pay(data);
            assertEquals(data.toString(), 2, host.payCode);
        }
        // the SZHT server no longer knows the player
        synchronized (SzhtRoutes.class) {
            // Dropping the channel user from USERS makes the server-side check of the next pay
            // fail with 2.
            SzhtRoutes.USERS.remove(LoginContants.getInstance().getChannelUserId());
        }
        assertEquals(2, payAndWait(order("6", "g9")));
        plugin.logout();
        host.payCode = 0;
        plugin.pay(order("6", "g10"));
        assertEquals(2, host.payCode);
    }

    /** initActivity, Agree, and a new account registered through the MC login dialog. */
    private void loggedIn() throws Exception {
        activity = Flow.gameActivity();
        plugin = new PriveViaPlugin();
        // Consent is read before initActivity runs; when an earlier call stored it, no privacy
        // fragment appears, so none is waited for.
        boolean agreed = PreferenceUtils.isPrivacyAgreed(activity);
        plugin.initActivity(activity);
        if (!agreed) {
            Flow.click(Flow.fragment(activity, "AllowPrivacyDialog").getView(), "mch_btn_privacy_agree");
        }
        Flow.settle();
        host.loginCode = 0;
        plugin.login(activity);
        Dialog login = ShadowDialog.getLatestDialog();
        if (login instanceof MCLoginDialog && login.isShowing()) { // else the saved password logs in again
            Flow.register(login.getWindow().getDecorView(), "pay" + System.nanoTime());
        }
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.loginCode == 1;
            }
        });
    }

    /**
     * Product, role and server fields are fixed; only amount and order number vary, so each test
     * can pass an order id of its own.
     */
    private static JSONObject order(String amount, String order) throws JSONException {
        return new JSONObject().put("amount", amount).put("product_id", "p1").put("product_name", "gems")
                .put("role_id", "r1").put("role_name", "hero").put("server_id", "s1").put("server_name", "S1")
                .put("order", order).put("extend", "x");
    }

    private int payAndWait(JSONObject data) throws Exception {
        host.payCode = 0;
        plugin.pay(data);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.payCode != 0;
            }
        });
        return host.payCode;
    }

    /** Pays on the pay page with Alipay; markPaid marks the new MC order paid before its status is asked. */
    private int payOnPage(JSONObject data, boolean markPaid) throws Exception {
        host.payCode = 0;
        plugin.pay(data);
        // Robolectric only records started activities, so the recorded intent is used to build
        // MCHPayActivity here.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MCHPayActivity.class, intent).setup().get();
        Set<String> before;
        // Snapshot of existing MC order numbers; the order created by the pay button is the one
        // missing from it.
        synchronized (McPayRoutes.class) {
            before = new HashSet<>(McPayRoutes.ORDERS.keySet());
        }
        Flow.view(page.getWindow().getDecorView(), "mch_btn_pay_alipay").performClick();
        JSONObject order = null;
        // Up to 500 polls 20 ms apart, about 10 s; the new order gets its paid flag here, before
        // the page asks its status.
        for (int i = 0; i < 500 && order == null; i++) {
            Thread.sleep(20);
            synchronized (McPayRoutes.class) {
                for (String no : McPayRoutes.ORDERS.keySet()) {
                    if (!before.contains(no)) {
                        order = McPayRoutes.ORDERS.get(no);
                        order.put("paid", markPaid);
                    }
                }
            }
        }
        // The request amount 6 is expected to reach the MC server as 600, 100 times larger.
        assertEquals(600, order.getInt("amount"));
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.payCode != 0;
            }
        });
        return host.payCode;
    }

    /** Like Flow.waitFor, but lets the clock run (the pay config is asked 1 s after the security dialog). */
    private static void until(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds, each moving the looper clock 100 ms, so up to 20 s of looper time;
        // the assertTrue fails if the condition never held.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}
