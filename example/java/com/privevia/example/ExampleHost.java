/*
 * Example host: does the aggregation host's part only. It starts the platform-server stand-in, gives
 * PriveViaPlugin an Activity (under Robolectric), forwards that activity's events through
 * PriveViaPluginActivity and calls initActivity, login, uploadRole, pay, logout and onExit; the host
 * stand-in prints each result it receives. No one can tap under Robolectric, so the player's answers
 * come from the arguments:  agree|refuse ACCOUNT PASSWORD AMOUNT REAL_NAME ID_NUMBER confirm|cancel
 */
package com.privevia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.privevia.Flow;
import com.privevia.sdk.PriveViaPlugin;
import com.privevia.sdk.PriveViaPluginActivity;
import com.shjuhe.sdk.callback.ExitListener;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.dialog.realname.RealNameDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under Robolectric, so Activity, Dialog and view objects exist in a plain JVM; main starts
 * it through JUnitCore rather than a test runner.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    /**
     * JUnit builds the test instance itself and cannot pass arguments, so main joins them into the
     * example.args property for run to read. It then prints each failure trace and exits with 0 on
     * success and 1 otherwise.
     */
    public static void main(String[] args) {
        System.setProperty("example.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(ExampleHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The seven space-separated words are read by position: 0 privacy answer, 1 account, 2
        // password, 3 amount, 4 real name, 5 ID number, 6 exit answer. A word containing a space
        // shifts every later position, and fewer than seven words throws
        // ArrayIndexOutOfBoundsException when the missing index is read.
        String[] args = System.getProperty("example.args", "agree player1 secret123 6 张三 110101199003071234 confirm").split(" ");
        Activity activity = Flow.gameActivity();
        PriveViaPlugin plugin = new PriveViaPlugin();
        PriveViaPluginActivity events = new PriveViaPluginActivity(activity);
        // Start and resume are forwarded before initActivity, in the order a real activity would
        // deliver them.
        events.onStart();
        events.onResume();

        plugin.initActivity(activity);
        System.out.println("player answers the privacy dialog: " + args[0]);
        // The button id is built from the answer, so "agree" clicks mch_btn_privacy_agree and
        // "refuse" clicks mch_btn_privacy_refuse.
        Flow.click(Flow.fragment(activity, "AllowPrivacyDialog").getView(), "mch_btn_privacy_" + args[0]);
        Flow.settle();

        plugin.login(activity);
        Flow.settle();
        // The newest dialog after login is taken to be the login dialog; the account and password
        // are typed into its decor view before register is clicked.
        Dialog login = ShadowDialog.getLatestDialog();
        Flow.type(login.getWindow().getDecorView(), "mch_et_login_account", args[1]);
        Flow.type(login.getWindow().getDecorView(), "mch_et_login_password", args[2]);
        System.out.println("player registers " + args[1]);
        Flow.click(login.getWindow().getDecorView(), "mch_btn_register");
        Flow.settle();
        System.out.println("host getLoginData " + plugin.getLoginData());

        // The type "create" marks this report as a new role.
        Map<String, Object> role = new HashMap<>();
        role.put("type", "create");
        role.put("role_id", "r1");
        role.put("role_name", "hero");
        role.put("level", "1");
        role.put("server_id", "s1");
        role.put("server_name", "server one");
        plugin.uploadRole(role);
        Flow.settle();

        JSONObject order = new JSONObject();
        order.put("amount", args[3]);
        order.put("product_id", "p1");
        order.put("product_name", "gems");
        order.put("role_id", "r1");
        order.put("role_name", "hero");
        order.put("server_id", "s1");
        order.put("server_name", "server one");
        // The order id comes from the current time in milliseconds, so successive runs send
        // different ids.
        order.put("order", "game-" + System.currentTimeMillis());
        order.put("extend", "x");
        plugin.pay(order);
        Flow.settle();
        // The real-name step runs only if pay left a RealNameDialog on top; otherwise it is
        // skipped.
        if (ShadowDialog.getLatestDialog() instanceof RealNameDialog) {
            System.out.println("player verifies the real name: " + args[4] + " " + args[5]);
            View realName = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            Flow.type(realName, "mch_et_realname_name", args[4]);
            Flow.type(realName, "mch_et_realname_idcard", args[5]);
            Flow.click(realName, "mch_btn_realname_submit");
            Flow.settle();
        }
        // getNextStartedActivity returns null when pay started no activity, and in that case the
        // pay page step is skipped. Otherwise the page is built from that same intent and set up
        // before its button is clicked.
        Intent payPage = shadowOf(activity).getNextStartedActivity();
        if (payPage != null) {
            System.out.println("player picks Alipay on the pay page");
            MCHPayActivity page = Robolectric.buildActivity(MCHPayActivity.class, payPage).setup().get();
            Flow.click(page.getWindow().getDecorView(), "mch_btn_pay_alipay");
            Flow.settle();
        }

        // Pause and stop are forwarded before logout and exit, mirroring an activity leaving the
        // foreground.
        events.onPause();
        events.onStop();
        plugin.logout();
        Flow.settle();

        plugin.onExit(new ExitListener() {
            @Override
            public void onConfirm() {
                System.out.println("host ExitListener.onConfirm");
            }

            @Override
            public void onCancel() {
                System.out.println("host ExitListener.onCancel");
            }
        });
        Flow.settle();
        Dialog exit = ShadowDialog.getLatestDialog();
        System.out.println("player answers the exit dialog: " + args[6]);
        // As with privacy, the answer picks the button, so "confirm" clicks mch_btn_exit_confirm
        // and "cancel" clicks mch_btn_exit_cancel.
        Flow.click(exit.getWindow().getDecorView(), "mch_btn_exit_" + args[6]);
        Flow.settle();
        // onDestory is called with the spelling the plugin declares.
        plugin.onDestory(activity);
    }
}
