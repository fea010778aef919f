// The project's replacement of JPush (cn.jpush.android), which is not served here. No push service can be had
// here, so nothing is registered with a push server and no push ever arrives.
package cn.jpush.android.api;

import java.io.Serializable;

/** A push notification as handed to a JPushMessageReceiver. */
public class NotificationMessage implements Serializable {
}
