/*
 * Checks several SDK pieces inside the Robolectric runtime: settings read from shipped files and
 * from a meta entry in the package file, the in-app web page, runtime permission prompts,
 * analytics records sent to the stub server, and request signing. The test class itself is the
 * permission callback. It logs every result into results so a test can compare the whole sequence
 * at once. Helpers fake the device side: packageFile swaps the app's source file for a small zip,
 * androidId stores a device id, and answer plays the user's reply to a prompt. Analytics checks
 * read McRoutes.RECORDS by index, taking the first entry added after a remembered size.
 */
package com.privevia;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradatro.baselibrary.util.GetMetaData;
import com.bradatro.baselibrary.util.Sign;
import com.bririnix.baselibrary.privacy.activity.JHWebviewActivity;
import com.bririnix.baselibrary.util.JHSdkUtils;
import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.privevia.sdk.PriveViaPlugin;
import com.weldatra.paysdk.activity.fragments.PermissionFragment;
import com.weldatra.paysdk.analytics.KuaiShouAnalytics;
import com.weldatra.paysdk.analytics.ThirdRecordUtil;
import com.weldatra.paysdk.callback.PermissionListener;
import com.weldatra.paysdk.callback.PermissionResultCallback;
import com.weldatra.paysdk.config.meta.SdkConfigLoader;
import com.weldatra.paysdk.config.props.SdkProperties;
import com.weldatra.paysdk.pay.UserInfoHolder;
import com.weldatra.paysdk.privacy.PrivacyManager;
import com.weldatra.paysdk.utils.PermissionsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import stub.server.McRoutes;

/** Settings, the web page, permissions, analytics records, signing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWebPermissionsTest implements PermissionListener, PermissionResultCallback {

    /**
     * Same host and port as the stub server URLs that the settings test expects.
     */
    private static final String PAGE = "http://127.0.0.1:18631/page";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the three callbacks in call order, with entries such as "true:[permission]",
     * "denied" or "granted".
     */
    private final List<String> results = new ArrayList<>();

    // the installed package file: a zip with one entry (the application is fresh per test)
    private void packageFile(String entry, String text) throws Exception {
        File file = File.createTempFile("pkg", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(text.getBytes("UTF-8"));
        zip.close();
        // Pointing sourceDir at the temp zip makes code that reads meta from the installed package
        // see this one entry.
        app.getApplicationInfo().sourceDir = file.getPath();
    }

    // a device reads the System key from Secure; Robolectric keeps two
    private void androidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "a1b2c3d4");
    }

    private String channel() {
        return UserInfoHolder.getInstance().getChannelId() + "|" + UserInfoHolder.getInstance().getChannelName();
    }

    @Test
    public void settingsFromShippedFilesAndPackageMeta() throws Exception {
        // The MC base URL comes from the shipped properties and needs no package meta.
        assertEquals("http://127.0.0.1:18631/mc", new SdkProperties().getSdkUrl());
        packageFile("META-INF/mchmeta.json", "{\"promote_id\":\"77\",\"promote_account\":\"promoter\"}");
        // promote_id and promote_account from the zip's mchmeta.json become the channel id and the
        // channel name.
        assertEquals("77|promoter", channel());
        GetMetaData meta = GetMetaData.getInstance();
        // The fields are cleared first, so the assertion shows that readConfig filled each one.
        meta.sdkDemainUrl = meta.gameChannelId = meta.isDebugState = "";
        meta.readConfig(app, false);
        assertEquals("http://127.0.0.1:18631/szht|1001|1|false", meta.sdkDemainUrl + "|" + meta.gameChannelId
                + "|" + meta.isDebugState + "|" + meta.isTestPacket());
        assertEquals("xg_store|false", JHSdkUtils.getStoreChannelTagValue(app) + "|" + JHSdkUtils.isStoreChannel(app));
    }

    @Test
    public void absentMetaDefaultsAndTestPacket() throws Exception {
        // Without a package file no meta is found, and the channel falls back to id 0 and its
        // default name. A zip without mchmeta.json also gives null.
        assertNull(SdkConfigLoader.getMeta(app, "promote_id"));
        assertEquals("0|自然注册", channel());
        packageFile("other.txt", "x");
        assertNull(SdkConfigLoader.getMeta(app, "promote_id"));
        assertEquals("def", SdkConfigLoader.getMetaOrDefault(app, "def"));
        GetMetaData meta = GetMetaData.getInstance();
        // A channel id of "0" or of empty text both mark a test package.
        for (String id : new String[]{"0", ""}) {
            meta.gameChannelId = id;
            assertTrue(meta.isTestPacket());
        }
        // Reloads the settings so the shared GetMetaData does not keep the empty channel id the
        // loop left behind.
        meta.readConfig(app, false);
    }

    private Activity webPage(boolean close) throws Exception {
        Activity game = Flow.gameActivity();
        // The page is started only through an intent. The test checks the target class and builds
        // JHWebviewActivity from the captured intent itself.
        JHSdkUtils.startWebView(game, PAGE, close);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(JHWebviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JHWebviewActivity.class, intent).setup().get();
    }

    @Test
    public void webPageLoadsAndCloseFinishes() throws Exception {
        Activity page = webPage(true);
        View root = page.getWindow().getDecorView();
        // With close set to true, the page loads the URL and shows the close button, and tapping
        // that button finishes the activity.
        assertEquals(PAGE, shadowOf((WebView) Flow.view(root, "mch_webview")).getLastLoadedUrl());
        assertEquals(View.VISIBLE, Flow.view(root, "btn_close").getVisibility());
        Flow.click(root, "btn_close");
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageBackPayLinksSsl() throws Exception {
        Activity page = webPage(false);
        View root = page.getWindow().getDecorView();
        // With close set to false, the close button is gone.
        assertEquals(View.GONE, Flow.view(root, "btn_close").getVisibility());
        WebView web = (WebView) Flow.view(root, "mch_webview");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Pay scheme links are taken over by the client and forwarded as ACTION_VIEW with the same
        // URL. The second URL shows this also holds when the scheme comes after other text.
        for (String url : new String[]{"weixin://wap/pay?a", "x?alipays://platformapi/b"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " " + url, intent.getAction() + " " + intent.getDataString());
        }
        SslErrorHandler ssl = Shadow.newInstanceOf(SslErrorHandler.class);
        // An SSL error cancels the load.
        client.onReceivedSslError(web, ssl, null);
        assertTrue(shadowOf(ssl).wasCancelCalled());

        // With two history entries, the first back press goes back one page and leaves the
        // activity open. The second press, with no page behind, finishes it.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory(PAGE + "2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Override
    public void onResult(List<String> permissions, boolean granted) {
        results.add(granted + ":" + permissions);
    }

    @Override
    public void onGranted() {
        results.add("granted");
    }

    @Override
    public void onDenied() {
        results.add("denied");
    }

    // the user's answer to the prompt the PermissionFragment raised
    private void answer(Activity act, String permission, boolean grant) throws Exception {
        // Granting in the shadow application keeps later permission checks in line with the reply.
        // The result goes straight to the fragment under request code 1024, with 0 for granted and
        // -1 for denied, the values of PERMISSION_GRANTED and PERMISSION_DENIED.
        if (grant) shadowOf(app).grantPermissions(permission);
        ((PermissionFragment) act.getFragmentManager().findFragmentByTag("PermissionFragment"))
                .onRequestPermissionsResult(1024, new String[]{permission}, new int[]{grant ? 0 : -1});
        Flow.settle();
    }

    @Test
    public void permissionAskedThroughFragment() throws Exception {
        Activity act = Flow.gameActivity();
        // request adds the PermissionFragment that raises the prompt, and settle lets it attach
        // before it is answered.
        PermissionsUtils.with(act).addPermissions(CAMERA).request(this);
        Flow.settle();
        answer(act, CAMERA, true);
        assertEquals("[true:[android.permission.CAMERA]]", results.toString());
    }

    @Test
    public void grantedAtOnceDeniedAndPhoneWindow() throws Exception {
        Activity act = Flow.gameActivity();
        // A permission that is already granted is reported at once, without a prompt.
        shadowOf(app).grantPermissions(CAMERA);
        PermissionsUtils.with(act).addPermissions(CAMERA).request(this);
        PermissionsUtils.with(act).addPermissions(RECORD_AUDIO).request(this);
        Flow.settle();
        answer(act, RECORD_AUDIO, false);
        PrivacyManager privacy = PrivacyManager.getInstance();
        // A denied phone prompt reports denied. Asking again right away reports denied again and
        // adds no fragment.
        privacy.requestPhonePermission(act, this);
        Flow.settle();
        answer(act, READ_PHONE_STATE, false);
        privacy.requestPhonePermission(act, this);
        Flow.settle();
        assertNull(act.getFragmentManager().findFragmentByTag("PermissionFragment"));
        // Moving phone_permission_time back from now makes the next request prompt again. After
        // that grant, a further request reports granted with no prompt.
        act.getSharedPreferences("mch_privacy", 0).edit()
                .putLong("phone_permission_time", System.currentTimeMillis() - 17280001L).commit();
        privacy.requestPhonePermission(act, this);
        Flow.settle();
        answer(act, READ_PHONE_STATE, true);
        privacy.requestPhonePermission(act, this);
        assertEquals("[true:[android.permission.CAMERA], false:[android.permission.RECORD_AUDIO], denied, denied, "
                + "granted, granted]", results.toString());
    }

    private Map<String, String> record(final int before) throws Exception {
        // Waits until the stub server holds more records than before.
        Flow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return McRoutes.RECORDS.size() > before;
            }
        });
        // The first record added after the remembered size.
        return McRoutes.RECORDS.get(before);
    }

    @Test
    public void registrationReachesDouYinAndMcServer() throws Exception {
        androidId();
        Activity act = Flow.gameActivity();
        PriveViaPlugin plugin = Flow.agreed(act);
        plugin.login(act);
        Flow.settle();
        String account = "rec" + System.nanoTime();
        int before = McRoutes.RECORDS.size();
        // Registering through the login dialog sends a register event to AppLog marked true and
        // none to TurboAgent. It also sends one record carrying the OAID, with the stored id as
        // both android_id and device_id.
        Flow.register(ShadowDialog.getLatestDialog().getWindow().getDecorView(), account);
        Map<String, String> record = record(before);
        assertTrue(AppLog.EVENTS.contains("register:" + account + ":true"));
        assertFalse(TurboAgent.EVENTS.contains("register"));
        assertEquals(ThirdRecordUtil.getInstance().getOaid(), record.get("oaid"));
        assertFalse(record.get("oaid").isEmpty());
        assertEquals("a1b2c3d4|a1b2c3d4|1", record.get("android_id") + "|" + record.get("device_id") + "|" + record.get("server_code"));
    }

    @Test
    public void noDeviceIdsBeforeAgreementKuaiShouOff() throws Exception {
        Flow.gameActivity();
        androidId();
        int before = McRoutes.RECORDS.size();
        PrivacyManager privacy = PrivacyManager.getInstance();
        // agreed is saved and restored around the report, so later code sees the original consent
        // state.
        boolean agreed = privacy.agreed;
        privacy.agreed = false;
        ThirdRecordUtil.getInstance().reportEvent("r1", "2", "", "", "", "");
        privacy.agreed = agreed;
        Map<String, String> record = record(before);
        // Before agreement, the record keeps the role id but leaves both device id fields empty.
        assertEquals("r1||", record.get("role_id") + "|" + record.get("android_id") + "|" + record.get("device_id"));

        KuaiShouAnalytics.getInstance().init(app);
        // The pay event does not reach TurboAgent, and no record is added beyond the one above.
        KuaiShouAnalytics.getInstance().reportRegister();
        KuaiShouAnalytics.getInstance().reportPay(6.0);
        Flow.settle();
        assertFalse(TurboAgent.EVENTS.contains("pay:6.0"));
        assertEquals(before + 1, McRoutes.RECORDS.size());
    }

    @Test
    public void strToMd5IsSaltedMd5() throws Exception {
        // The expected value is the MD5 of the input with the salt suffix appended, printed as 32
        // lowercase hex digits. %032x keeps the leading zeros that BigInteger would drop.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("a=1&b=2YOUR_SIGN_SALT".getBytes());
        assertEquals(String.format("%032x", new BigInteger(1, md5)), Sign.strToMd5("a=1&b=2"));
    }
}
