/*
 * Opens each agreement link and checks the WebViewActivity that results. It checks the page URL
 * under Constant.HOST, that the backend's page at that URL holds the agreement title, and the
 * title bar.
 */
package com.obdetix.community.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.R;
import com.obdetix.community.bridge.activity.WebViewActivity;
import com.obdetix.community.common.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The agreement links of the consent dialog and of the login screens open WebViewActivity on
 * the agreement page, which the backend serves.
 */
public class AgreementPagesTest extends AppTest {

    @Test
    public void consentDialogLinksOpenTheAgreementsBeforeConsent() {
        // There is no agreement here, so the launch leaves the consent dialog open.
        // WebViewActivity is still created as itself, not turned into the login screen.
        AppHarness.launch(AppHarness.launcherIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();

        click(dialog.findViewById(R.id.agreement_btn));
        Activity service = AppHarness.launchNextStarted().get();
        assertTrue(service instanceof WebViewActivity);
        String url = Web.lastUrl(service.findViewById(R.id.dWebView));
        assertEquals(Constant.HOST + "agreement/service/index.html", url);
        // The page text is fetched from the same URL, so this fails if the backend does not serve
        // it.
        assertTrue(Web.get(url).contains("瓶安用气服务协议"));
        assertEquals("瓶安用气", ((TextView) service.findViewById(R.id.titlebar_title)).getText().toString());
        // The title bar's left button closes the web screen.
        click(service.findViewById(R.id.titlebar_left));
        assertTrue(service.isFinishing());

        click(dialog.findViewById(R.id.agreement_secret_btn));
        Activity privacy = AppHarness.launchNextStarted().get();
        assertTrue(privacy instanceof WebViewActivity);
        url = Web.lastUrl(privacy.findViewById(R.id.dWebView));
        assertEquals(Constant.HOST + "agreement/privacy/index.html", url);
        assertTrue(Web.get(url).contains("瓶安用气隐私协议"));
        // Opening a link leaves the consent dialog showing, so the second link is clicked on the
        // same dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loginScreensLinksOpenTheAgreements() {
        Activity login = launchAndAgree().get();
        click(login.findViewById(R.id.agreement_secret_btn));
        assertEquals(Constant.HOST + "agreement/privacy/index.html",
                Web.lastUrl(AppHarness.launchNextStarted().get().findViewById(R.id.dWebView)));

        // The login screen stays open after its privacy link, so its switch link still works and
        // starts the password screen.
        click(login.findViewById(R.id.switch_password_login));
        Activity password = AppHarness.launchNextStarted().get();
        click(password.findViewById(R.id.agreement_btn));
        assertEquals(Constant.HOST + "agreement/service/index.html",
                Web.lastUrl(AppHarness.launchNextStarted().get().findViewById(R.id.dWebView)));
    }
}
