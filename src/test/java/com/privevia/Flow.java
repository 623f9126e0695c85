package com.privevia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtil;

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

    /** Runs the main looper until the condition holds (Volley answers arrive there). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Lets queued requests and their answers run for a while. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
