/*
 * Push receiver subclass whose only override, for a user opening a notification, just calls the
 * library's default handling.
 */
package com.obdetix.community.push.receiver;

import android.content.Context;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushReceiver extends JPushMessageReceiver {

        @Override
        public void onNotifyMessageOpened(Context context, NotificationMessage message) {
            super.onNotifyMessageOpened(context, message);
        }

    }
