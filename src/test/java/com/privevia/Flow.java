package com.privevia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privevia.sdk.PriveViaPlugin;
import com.weldatra.paysdk.utils.ResourceUtil;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stub.server.PlatformServer;

/** What the tests share: the server stand-in, a game activity, waiting for answers, tapping views by name. */
public final class Flow {

    private Flow() {
    }

    public static Activity gameActivity() throws Exception {
        PlatformServer.start();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper, its clock going on, until the condition holds (Volley answers arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Lets queued requests, delayed steps and answers run for a while (1.5 s of the looper's clock). */
    public static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** initActivity on a new plug-in, then Agree on the privacy dialog, and time for init's answers. */
    public static PriveViaPlugin agreed(Activity activity) throws Exception {
        PriveViaPlugin plugin = new PriveViaPlugin();
        plugin.initActivity(activity);
        click(fragment(activity, "AllowPrivacyDialog").getView(), "mch_btn_privacy_agree");
        settle();
        return plugin;
    }

    /** Registers a new account with password pw123456 on the MC login dialog. */
    public static void register(View loginDialog, String account) {
        type(loginDialog, "mch_et_login_account", account);
        type(loginDialog, "mch_et_login_password", "pw123456");
        click(loginDialog, "mch_btn_register");
    }

    public static DialogFragment fragment(final Activity activity, final String tag) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getFragmentManager().findFragmentByTag(tag) != null;
            }
        });
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    public static View view(View root, String idName) {
        View view = root.findViewById(ResourceUtil.getId(root.getContext(), idName));
        assertNotNull(idName, view);
        return view;
    }

    public static void click(View root, String idName) {
        view(root, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View root, String idName, String text) {
        ((TextView) view(root, idName)).setText(text);
    }
}
