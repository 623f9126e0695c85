/*
 * Tests role upload, logout, exit, the login and pay extras and lifecycle forwarding through
 * PriveViaPlugin under Robolectric. inited makes a game activity, agrees to privacy, registers an
 * SZHTApi role listener that appends ok or the code and message to results, and with login true
 * registers a fresh account. Outcomes are read from the server role and order maps,
 * ChannelListenerContainer's resultCode, ShadowLog entries, toasts and AppLog.EVENTS; has finds a
 * substring in any collection, using a log item's msg.
 */
package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bradatro.baselibrary.SZHTApi;
import com.bradatro.baselibrary.entity.RolesInfo;
import com.bradatro.baselibrary.event.ISdkRoleListener;
import com.bytedance.applog.AppLog;
import com.privevia.sdk.PriveViaPlugin;
import com.privevia.sdk.PriveViaPluginActivity;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;
import com.weldatra.paysdk.dialog.MCLoginDialog;
import com.weldatra.paysdk.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.McRoutes;
import stub.server.SzhtRoutes;
import stub.server.XgRoutes;

/** Role upload, logout, exit, login/pay extras and lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class RoleLogoutExitTest {

    /**
     * Shared container whose resultCode holds the logout result; logoutAndWait zeroes it before
     * each logout.
     */
    private static final ChannelListenerContainer HOST = ChannelListenerContainer.getInstance();
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private PriveViaPlugin plugin;

    @Test
    public void uploadRoleReachesEveryServerAndSuccessComesBack() throws Exception {
        inited(true);
        String id = "r" + System.nanoTime();
        // A create upload under a fresh role id with level 12, so each server's copy can be picked
        // out and checked.
        plugin.uploadRole(role("create", id));
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.size() == 2;
            }
        });
        // success from the SZHT server and from the channel chain below it
        assertEquals("[ok, ok]", results.toString());
        // The id must appear in the SZHT and XG role maps; the MC copy is then found by role_id
        // and must hold role_level 12.
        assertTrue(has(SzhtRoutes.ROLES.values(), id) && has(XgRoutes.ROLES.values(), id));
        for (JSONObject stored : McRoutes.ROLES.values()) {
            if (id.equals(stored.getString("role_id"))) {
                assertEquals("12", stored.getString("role_level"));
                return;
            }
        }
        throw new AssertionError("MC server has no role " + id);
    }

    @Test
    public void logoutEndsTheSessionAndStopsTheBall() throws Exception {
        inited(true);
        // The floating ball is looked up by id name in the decor view: present after login, gone
        // after logout.
        View decor = activity.getWindow().getDecorView();
        int ball = ResourceUtil.getId(activity, "mch_floating_ball");
        assertNotNull(decor.findViewById(ball));
        logoutAndWait(7);
        assertNull(decor.findViewById(ball));
        assertEquals("", com.bradatro.baselibrary.constant.LoginContants.getInstance().getUserId());
        assertEquals("", com.bririnix.baselibrary.constant.LoginContants.getInstance().getUserId());
        // the saved password no longer logs in by itself: the dialog asks again
        ChannelSdkManager.getInstance().loginCode = 0;
        plugin.login(activity);
        // Settling gives any automatic login time to run, so its absence here is shown, not just
        // not yet seen.
        Flow.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MCLoginDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ChannelSdkManager.getInstance().loginCode);
    }

    @Test
    public void exitConfirmReachesTheListener() throws Exception {
        inited(false);
        assertEquals("[confirm]", exit("mch_btn_exit_confirm"));
    }

    @Test
    public void loginAndPayExtrasGiveTheChannelSdkVersion() throws Exception {
        // channel_sdk_version from the channel config is copied into both extras, and an empty
        // config gives empty extras; the last line sets a version again instead of leaving the
        // empty config behind.
        Configurationer.setChannelConf(new JSONObject().put("channel_sdk_version", "2.5.1"));
        assertEquals("{channel_sdk_version=2.5.1}", new PriveViaPlugin().getLoginExt().toString());
        assertEquals("{channel_sdk_version=2.5.1}", new PriveViaPlugin().getPayExt().toString());
        Configurationer.setChannelConf(new JSONObject());
        assertTrue(new PriveViaPlugin().getLoginExt().isEmpty() && new PriveViaPlugin().getPayExt().isEmpty());
        Configurationer.setChannelConf(new JSONObject().put("channel_sdk_version", "1.0.0"));
    }

    @Test
    public void lifecycleReachesMcApi() throws Exception {
        inited(false);
        AppLog.EVENTS.clear();
        PriveViaPluginActivity events = new PriveViaPluginActivity(activity);
        events.onResume();
        events.onPause();
        assertEquals("[resume, pause]", AppLog.EVENTS.toString());
        plugin.onDestory(activity);
        // The newest MCApi log entry must be onDestroy, showing the call reached MCApi.
        assertEquals("onDestroy", ShadowLog.getLogsForTag("MCApi").get(ShadowLog.getLogsForTag("MCApi").size() - 1).msg);
    }

    @Test
    public void unknownRoleEmptyFieldLogoutFailureAndExitCancel() throws Exception {
        inited(true);
        // an unknown type sends nothing, but the next pay carries its level, vip, party and balance
        final String id = "u" + System.nanoTime();
        plugin.uploadRole(role("levelup", id));
        plugin.pay(new JSONObject().put("amount", "6").put("product_id", "p1").put("product_name", "gems")
                .put("role_id", id).put("role_name", "hero").put("server_id", "s1").put("server_name", "S1")
                .put("order", "o" + id).put("extend", "x"));
        // XgRoutes.ORDERS is read under its class lock; the wait ends once an order's text
        // contains this role id.
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (XgRoutes.class) {
                    return has(XgRoutes.ORDERS.values(), "role_id=" + id);
                }
            }
        });
        // Any XG order for this role must carry level 12 from the unsent upload.
        for (Map<String, String> order : XgRoutes.ORDERS.values()) {
            assertTrue(!id.equals(order.get("role_id")) || "12".equals(order.get("level")));
        }
        assertTrue(has(ShadowLog.getLogs(), "roleVipLevel='3', roleBalance='5000', partyName='guild'"));
        // No role listener call and no server role record may come from the levelup upload.
        assertTrue(results.isEmpty());
        assertFalse(has(SzhtRoutes.ROLES.values(), id) || has(XgRoutes.ROLES.values(), id) || has(McRoutes.ROLES.values(), id));

        // A role with only an id goes straight to SZHTApi.submitRoleInfo; the missing role name
        // must give code -1 with its message to the listener and a toast.
        RolesInfo empty = new RolesInfo();
        empty.setRoleId(id);
        SZHTApi.getInstance().submitRoleInfo(activity, empty);
        assertEquals("-1 上报参数：roleName不能为空", results.get(0));
        assertEquals("上报参数异常：roleName不能为空", ShadowToast.getTextOfLatestToast());

        assertEquals("[cancel]", exit("mch_btn_exit_cancel"));

        // A first logout must succeed with 7 before the second one expects 8.
        logoutAndWait(7);
        logoutAndWait(8); // no session left at the MC server
    }

    /** initActivity + Agree, then (login) a new account registered through the MC login dialog. */
    private void inited(boolean login) throws Exception {
        // Flow.agreed waits for the privacy fragment and taps Agree, so the dialog must appear, as
        // it does when no consent is stored.
        activity = Flow.gameActivity();
        plugin = Flow.agreed(activity);
        SZHTApi.getInstance().setSdkRoleListener(new ISdkRoleListener() {
            @Override
            public void onUploadRoleInfoSucess() {
                results.add("ok");
            }

            @Override
            public void onUploadRoleInfoFail(int code, String failMsg) {
                results.add(code + " " + failMsg);
            }
        });
        // With login, a fresh account is registered in the newest dialog and loginCode 1 is
        // awaited.
        if (login) {
            ChannelSdkManager.getInstance().loginCode = 0;
            plugin.login(activity);
            Flow.register(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "role" + System.nanoTime());
            Flow.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ChannelSdkManager.getInstance().loginCode == 1;
                }
            });
        }
    }

    /**
     * Role map for uploadRole; type chooses the kind of upload, and level, vip, partyname and
     * balancenum are values the tests look for in server maps and logs.
     */
    private static Map<String, String> role(String type, String id) {
        Map<String, String> role = new HashMap<>();
        role.put("type", type);
        role.put("role_id", id);
        role.put("role_name", "hero");
        role.put("level", "12");
        role.put("vip", "3");
        role.put("partyname", "guild");
        role.put("power", "900");
        role.put("balancenum", "5000");
        role.put("server_id", "s1");
        role.put("server_name", "S1");
        return role;
    }

    private static boolean has(Collection<?> values, String text) {
        for (Object value : values) {
            // Log items match on msg, anything else on its String.valueOf text, so a map matches
            // on its toString, as with role_id= followed by the id.
            if (String.valueOf(value instanceof ShadowLog.LogItem ? ((ShadowLog.LogItem) value).msg : value).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts exit with a listener that records the answer, taps the given button on the newest
     * dialog and requires that dialog to close; returns the answers as text.
     */
    private String exit(String button) {
        final List<String> answers = new ArrayList<>();
        plugin.onExit(new ExitListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        Flow.click(dialog.getWindow().getDecorView(), button);
        assertFalse(dialog.isShowing());
        return answers.toString();
    }

    private void logoutAndWait(final int code) throws Exception {
        HOST.resultCode = 0;
        plugin.logout();
        // Polls until resultCode equals code; any other code ends only in the 10 s timeout.
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HOST.resultCode == code;
            }
        });
    }
}
