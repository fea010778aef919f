/*
 * Checks through Robolectric's package manager that the JPush message broadcast for this package
 * resolves to MyJPushReceiver and the JPush user service action resolves to MyJPushService, itself
 * a JCommonService. It then calls the receiver's notification-opened handler with a token stored
 * and expects the code-login activity to start and finish straight away.
 */
package com.obdetix.community.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.obdetix.community.AppHarness;
import com.obdetix.community.AppTest;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.login.activity.CodeLoginActivity;
import com.obdetix.community.push.receiver.MyJPushReceiver;
import com.obdetix.community.push.service.MyJPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JCommonService;

/**
 * The push receiver and service are declared for JPush's intents, and opening a notification
 * brings the app up at its launcher, which goes on past the login when a user is logged in.
 */
public class PushTest extends AppTest {

    @Test
    public void receiverAndServiceAreDeclared_openingANotificationOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName()), 0);
        assertEquals(MyJPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        ResolveInfo service = app.getPackageManager().resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0);
        assertEquals(MyJPushService.class.getName(), service.serviceInfo.name);
        // Instantiating the resolved name checks that the class loads and extends JCommonService.
        assertTrue(Class.forName(service.serviceInfo.name).newInstance() instanceof JCommonService);

        // The app is started, agreed to and torn down once before the notification is opened.
        launchAndAgree().pause().stop().destroy();
        // With a token stored, the login activity the notification opens is expected to finish
        // itself at once.
        SPUtils.getInstance().put("token_key", "a-token");
        ((MyJPushReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance())
                .onNotifyMessageOpened(app, new NotificationMessage());
        Activity opened = AppHarness.launchNextStarted().get();
        assertTrue(opened instanceof CodeLoginActivity);
        assertTrue(opened.isFinishing());
    }
}
