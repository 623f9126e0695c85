/*
 * Walks through the user center, which is reached from the floating ball that appears after
 * agreeing and registering through the MC login dialog. openUserCenter does that set-up and
 * returns a controller for the user center activity, so a test can recreate it and check that open
 * dialog fragments come back. One test covers daily sign-in and the sign-detail dialog; the other
 * covers the customer service list and its chat link.
 */
package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privevia.sdk.PriveViaPlugin;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.activity.MCHUserCenterActivity;
import com.weldatra.paysdk.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The user center behind the floating ball, its sign-in and customer service. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Test
    public void signInTwiceFromTheFloatingBall() throws Exception {
        Activity game = Flow.gameActivity();
        ActivityController<MCHUserCenterActivity> controller = openUserCenter(game);
        Activity center = controller.get();
        View root = center.getWindow().getDecorView();
        // The first sign-in shows a success toast and opens MCSignDialog with one day and today
        // signed. The points label updates later, so the test waits for it.
        Flow.click(root, "mch_btn_uc_sign");
        View sign = Flow.fragment(center, "MCSignDialog").getView();
        assertEquals("签到成功，积分+10", ShadowToast.getTextOfLatestToast());
        assertEquals("累计签到：1 天", text(sign, "mch_tv_sign_days"));
        assertEquals("今日已签到", text(sign, "mch_tv_sign_today"));
        waitFor(root, "mch_tv_uc_points", "积分：10");

        // A second tap on the same day only toasts the already-signed text.
        Flow.click(root, "mch_btn_uc_sign");
        waitFor(null, null, "今日已签到，请明天再来");
        Flow.click(sign, "mch_btn_sign_close");
        assertNull(center.getFragmentManager().findFragmentByTag("MCSignDialog"));
        Flow.click(root, "mch_btn_uc_sign_detail");
        assertEquals("累计签到：1 天", text(Flow.fragment(center, "MCSignDialog").getView(), "mch_tv_sign_days"));
        center = controller.recreate().get(); // the framework re-creates the open dialog
        assertEquals("累计签到：1 天", text(Flow.fragment(center, "MCSignDialog").getView(), "mch_tv_sign_days"));

        // stopFloating removes the ball from the game window.
        MCApiFactory.getMCApi().stopFloating(game);
        assertNull(game.getWindow().getDecorView().findViewById(ResourceUtil.getId(game, "mch_floating_ball")));
    }

    @Test
    public void customerServiceRowsOpenQqChatOnlyWhenQqIsInstalled() throws Exception {
        ActivityController<MCHUserCenterActivity> controller = openUserCenter(Flow.gameActivity());
        Activity center = controller.get();
        Flow.click(center.getWindow().getDecorView(), "mch_btn_uc_service");
        ListView list = (ListView) Flow.view(Flow.fragment(center, "PlatformLogin").getView(), "list_qq_service");
        // There are two service rows. The second row's number is also the uin in the chat link
        // below.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("800067890", text(row, "tv_qq_number"));

        Flow.click(row, "tv_btn_service");
        // Without the package installed, the tap shows a toast. Once the package is installed, the
        // same tap starts a chat URI carrying that number.
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(center.getPackageManager()).installPackage(qq);
        Flow.click(row, "tv_btn_service");
        Intent chat = shadowOf(center).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800067890&version=1", chat.getDataString());

        // Recreating the activity checks that the service fragment and its list come back.
        center = controller.recreate().get();
        Flow.view(Flow.fragment(center, "PlatformLogin").getView(), "list_qq_service");
    }

    /** Agree, register through the MC login dialog, then tap the floating ball. */
    private static ActivityController<MCHUserCenterActivity> openUserCenter(final Activity game) throws Exception {
        PriveViaPlugin plugin = Flow.agreed(game);
        plugin.login(game);
        Flow.settle();
        Flow.register(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "uc" + System.nanoTime());
        // The ball appears once registration is done, so the test waits for it before tapping.
        final int ball = ResourceUtil.getId(game, "mch_floating_ball");
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return game.getWindow().getDecorView().findViewById(ball) != null;
            }
        });
        Flow.click(game.getWindow().getDecorView(), "mch_floating_ball");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MCHUserCenterActivity.class.getName(), intent.getComponent().getClassName());
        // The user center is built from the captured intent. The controller is returned so callers
        // can recreate the activity.
        return Robolectric.buildActivity(MCHUserCenterActivity.class, intent).setup();
    }

    private static String text(View root, String id) {
        return ((TextView) Flow.view(root, id)).getText().toString();
    }

    /** Waits for the view's text, or the latest toast's when root is null. */
    private static void waitFor(final View root, final String id, final String text) throws Exception {
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null root switches the check from a view's text to the latest toast's text.
                return text.equals(root == null ? ShadowToast.getTextOfLatestToast() : text(root, id));
            }
        });
    }
}
