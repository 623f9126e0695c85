/*
 * Collects device identifiers and posts event records to the server. initOaid() asks the MDID SDK
 * for the OAID and stores it from the listener callback. reportEvent() copies whatever OAID is
 * held at that moment into a ThirdRecordRequest, which is an empty string until a supported
 * callback has run. It adds the Android ID and device ID only after privacy consent, then posts
 * the record with no handler. DouYinAnalytics and KuaiShouAnalytics both call it.
 */
package com.weldatra.paysdk.analytics;

import android.provider.Settings;
import android.util.Log;

import com.bun.miitmdid.core.MainMdidSdk;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.http.record.ThirdRecordRequest;
import com.weldatra.paysdk.privacy.PrivacyManager;
import com.weldatra.paysdk.utils.DeviceUtils;

public class ThirdRecordUtil {

    private static ThirdRecordUtil instance;
    /**
     * Volatile so that a value written inside the OnSupport callback is seen by later
     * reportEvent() calls on other threads.
     */
    private volatile String oaid = "";

    private ThirdRecordUtil() {
    }

    public static ThirdRecordUtil getInstance() {
        if(instance == null) {
            instance = new ThirdRecordUtil();
        }

        return instance;
    }

    public void initOaid() {
        new MainMdidSdk().OnInit(MCApiFactory.getMCApi().getContext(), new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                // When the device is unsupported, the previous value is kept, which is "" if none
                // was ever set.
                if (idSupplier.isSupported()) {
                    oaid = idSupplier.getOAID();
                }
                Log.i("MyApplication", idSupplier.getOAID());
            }
        });
    }

    public String getOaid() {
        return oaid;
    }

    public void reportEvent(String roleId, String serverCode, String nickname, String roleName, String packageName, String level) {
        ThirdRecordRequest record = new ThirdRecordRequest();
        record.oaid = oaid;
        // Without privacy consent, androidId and deviceId are left unset and only the OAID and
        // role fields are sent.
        if (PrivacyManager.getInstance().agreed) {
            record.androidId = Settings.System.getString(
                    MCApiFactory.getMCApi().getContext().getContentResolver(), Settings.System.ANDROID_ID);
            record.deviceId = getDeviceId();
        }
        record.roleId = roleId;
        record.serverCode = serverCode;
        record.nickname = nickname;
        record.roleName = roleName;
        record.packageName = packageName;
        record.level = level;

        // With a null handler, the outcome of the post is not passed back to the caller.
        record.post(null);
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId(MCApiFactory.getMCApi().getContext());
    }

}
