/*
 * Drives login through PriveViaPlugin and the MC login dialog under Robolectric, reading each
 * outcome from the ChannelSdkManager singleton: loginCode 1 is expected after success, 2 after
 * failure or a closed dialog, 0 while nothing is reported. Helpers fill fields by resource id name
 * and poll loginCode or the latest toast through Flow.waitFor, which fails after 10 s. Account
 * names end in System.nanoTime so every registration asks for a name not used before.
 */
package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevia.sdk.PriveViaPlugin;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.db.UserDao;
import com.weldatra.paysdk.dialog.MCLoginDialog;
import com.weldatra.paysdk.utils.PrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.server.SzhtRoutes;

/** Login from the plugin, and the saved accounts of the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared manager whose loginCode and loginMsg hold the plugin's latest login outcome.
     */
    private static final ChannelSdkManager HOST = ChannelSdkManager.getInstance();
    private Activity activity;

    private PriveViaPlugin initedPlugin() throws Exception {
        activity = Flow.gameActivity();
        PriveViaPlugin plugin = Flow.agreed(activity);
        // Init may leave a code behind; zeroing it here is what makes the first waitForHost
        // meaningful.
        HOST.loginCode = 0;
        return plugin;
    }

    /**
     * Asserts that the newest dialog is a showing MCLoginDialog and returns its decor view, the
     * root the id-name lookups search.
     */
    private static View loginDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MCLoginDialog && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * button is the id name of the register or login button, tapped after both fields are filled.
     */
    private static void submit(View dialog, String account, String password, String button) {
        Flow.type(dialog, "mch_et_login_account", account);
        Flow.type(dialog, "mch_et_login_password", password);
        Flow.click(dialog, button);
    }

    private static void waitForHost(final int code) throws Exception {
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HOST.loginCode == code;
            }
        });
    }

    private static void waitForToast(final String text) throws Exception {
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void registerInTheDialogLogsInThroughEveryLayer() throws Exception {
        PriveViaPlugin plugin = initedPlugin();
        plugin.login(activity);
        submit(loginDialog(), "reg" + System.nanoTime(), "pw1", "mch_btn_register");
        waitForHost(1);
        JSONObject data = plugin.getLoginData();
        // the SZHT server issued this token for this uid, after checking the XG and MC tokens below it
        assertEquals(SzhtRoutes.TOKENS.get(data.getString("token")), data.getString("uid"));
    }

    @Test
    public void loginDialogListsPicksAndRemovesSavedAccounts() throws Exception {
        // No init or consent here: each dialog is built directly with an observer that collects
        // every result's error code.
        activity = Flow.gameActivity();
        final List<Integer> results = new ArrayList<>();
        IGPUserObsv obsv = new IGPUserObsv() {
            @Override
            public void onFinish(GPUserResult result) {
                results.add(result.getmErrCode());
            }
        };
        String a = "acA" + System.nanoTime();
        String b = "acB" + System.nanoTime();
        for (String name : new String[]{a, b}) {
            new MCLoginDialog(activity, obsv).show();
            submit(loginDialog(), name, name + "pw", "mch_btn_register");
            // n is the result count to wait for, one more than now; it is final so the anonymous
            // Callable can read it.
            final int n = results.size() + 1;
            Flow.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return results.size() == n;
                }
            });
        }
        assertEquals("[1, 1]", results.toString());

        new MCLoginDialog(activity, obsv).show();
        View root = loginDialog();
        ViewGroup list = (ViewGroup) Flow.view(root, "mch_ll_login_accounts");
        assertEquals(2, list.getChildCount());
        View rowA = list.getChildAt(0);
        assertEquals(a, ((TextView) Flow.view(rowA, "mch_tv_item_account")).getText().toString());
        // Tapping a row's account text fills the account field and the password saved for it.
        Flow.click(rowA, "mch_tv_item_account");
        assertEquals(a, ((TextView) Flow.view(root, "mch_et_login_account")).getText().toString());
        assertEquals(a + "pw", ((TextView) Flow.view(root, "mch_et_login_password")).getText().toString());

        // Delete removes the row from the list and the account from the UserDao table, leaving
        // only b.
        Flow.click(rowA, "mch_tv_item_delete");
        assertEquals(1, list.getChildCount());
        assertEquals(b, ((TextView) Flow.view(list.getChildAt(0), "mch_tv_item_account")).getText().toString());
        UserDao dao = new UserDao(activity);
        dao.open();
        assertNull(dao.findByAccount(a));
        dao.close();
    }

    @Test
    public void notInitialisedUnknownAccountAndClosingTheDialog() throws Exception {
        // Login before initActivity fails at once, without any wait, with code 2 and message init
        // failed.
        new PriveViaPlugin().login(Flow.gameActivity());
        assertEquals(2, HOST.loginCode);
        assertEquals("init failed", HOST.loginMsg);

        PriveViaPlugin plugin = initedPlugin();
        plugin.login(activity);
        View dialog = loginDialog();
        // An unknown account on the login button must show the account-does-not-exist toast, keep
        // the same dialog and report nothing.
        submit(dialog, "wp" + System.nanoTime(), "pw", "mch_btn_login");
        waitForToast("帐号不存在");
        assertSame(dialog, loginDialog());
        assertEquals(0, HOST.loginCode);

        Flow.click(dialog, "mch_tv_login_close");
        waitForHost(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedPasswordLogsInAgainWithoutTheDialogAndAWrongOneShowsIt() throws Exception {
        PriveViaPlugin plugin = initedPlugin();
        plugin.login(activity);
        View first = loginDialog();
        String name = "re" + System.nanoTime();
        submit(first, name, "pw", "mch_btn_register");
        // The registration is expected to save the account and password, which the login after the
        // restart uses.
        waitForHost(1);

        // a restart: new game activity and plugin; the stored consent inits at once
        activity = Flow.gameActivity();
        plugin = new PriveViaPlugin();
        plugin.initActivity(activity);
        Flow.settle();
        // Zeroed after init has settled, so only the coming automatic login counts.
        HOST.loginCode = 0;
        plugin.login(activity);
        waitForHost(1);
        // Success without a visible dialog shows the saved password was used.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        HOST.loginCode = 0;
        // Replacing the saved value under key password makes the automatic login fail, so a new
        // dialog, not the first one, must appear with no result reported.
        PrefUtil.putString("password", "bad", activity);
        plugin.login(activity);
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().isShowing();
            }
        });
        View again = loginDialog();
        assertNotSame(first, again);
        assertEquals(0, HOST.loginCode);
        // Typing the same wrong password by hand must show the wrong-password toast and keep this
        // dialog open.
        submit(again, name, "bad", "mch_btn_login");
        waitForToast("密码错误");
        assertSame(again, loginDialog());
    }
}
