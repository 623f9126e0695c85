/*
 * Checks under Robolectric that the application reaches MCApi, that missing manifest meta-data
 * reads as an empty string, and that the privacy dialog's two answers set state across the SDK
 * layers. Game activities come from Flow, which starts PlatformServer first; the dialog fragment
 * tagged AllowPrivacyDialog is found by polling and its buttons are tapped by resource id name.
 * Agreement is read from PrivacyAgreementEvent, PrivacyManager and both PayContants singletons,
 * refusal from the listener set on SZHTApi.
 */
package com.privevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.bradatro.baselibrary.SZHTApi;
import com.bradatro.baselibrary.event.ISdkPrivacyAgreementListener;
import com.bradatro.baselibrary.interfaceevent.PrivacyAgreementEvent;
import com.bradatro.baselibrary.util.GetMetaData;
import com.privevia.sdk.PriveViaPlugin;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.dialog.MCLoginDialog;
import com.weldatra.paysdk.privacy.PrivacyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** App start, privacy consent and init. */
@RunWith(RobolectricTestRunner.class)
public class AppStartPrivacyInitTest {

    @Test
    public void applicationReachesMcApi() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SHSdkApplication);
        // The MC API must hold the very Application instance Robolectric created, not another
        // context.
        assertSame(RuntimeEnvironment.getApplication(), MCApiFactory.getMCApi().getContext());
    }

    @Test
    public void aManifestWithoutMetaDataReadsAsEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the shadowed package info's meta-data bundle to null, so any meta-data lookup finds
        // nothing at all.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        Constructor<GetMetaData> create = GetMetaData.class.getDeclaredConstructor();
        create.setAccessible(true);
        // With no bundle, asking for DEBUG as an int must give an empty string rather than a
        // number or an exception.
        assertEquals("", create.newInstance().getMetaDataByName(app, "DEBUG", GetMetaData.MetaDataType.META_DATA_INT));
    }

    @Test
    public void agreeInitsEveryLayerThenLoginIsAllowedAndStoredAgreeSkipsTheDialog() throws Exception {
        Activity activity = Flow.gameActivity();
        PriveViaPlugin plugin = Flow.agreed(activity);
        assertTrue(PrivacyAgreementEvent.getInstance().isPrivacyAgreementSucess());
        assertTrue(PrivacyManager.getInstance().agreed);
        // the login and pay switches come from the SZHT and XG servers' init
        assertTrue(com.bradatro.baselibrary.constant.PayContants.getInstance().isPayStatus());
        assertTrue(com.bririnix.baselibrary.constant.PayContants.getInstance().isPayStatus());

        // Login after agreeing must not end with the init failed message and must open the MC
        // login dialog.
        plugin.login(activity);
        Flow.settle();
        assertFalse("init failed".equals(ChannelSdkManager.getInstance().loginMsg));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MCLoginDialog);

        Activity next = Flow.gameActivity();
        // A fresh plugin on a new activity models a later start: the stored agreement means
        // initActivity adds no privacy fragment.
        new PriveViaPlugin().initActivity(next);
        Flow.settle();
        assertNull(next.getFragmentManager().findFragmentByTag("AllowPrivacyDialog"));
    }

    @Test
    public void refuseReachesTheRefusalListener() throws Exception {
        Activity activity = Flow.gameActivity();
        final List<String> answers = new ArrayList<>();
        // Records each answer in order, so the final check proves refuse fired once and agree
        // never did.
        SZHTApi.getInstance().setSdkPrivacyAgreementListener(new ISdkPrivacyAgreementListener() {
            @Override
            public void onAgreeAllowPrivacyAgreement() {
                answers.add("agree");
            }

            @Override
            public void onRefuseAllowPrivacyAgreement() {
                answers.add("refuse");
            }
        });
        SZHTApi.getInstance().privacyAuthorization(activity);
        Flow.click(Flow.fragment(activity, "AllowPrivacyDialog").getView(), "mch_btn_privacy_refuse");
        Flow.settle();
        assertEquals("[refuse]", answers.toString());
        assertFalse(PrivacyAgreementEvent.getInstance().isPrivacyAgreementSucess());
    }
}
