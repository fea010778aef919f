// The project's replacement of JPush (cn.jpush.android), which is not served here. No push service can be had
// here, so nothing is registered with a push server and no push ever arrives.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service JPush keeps its connection in; here it has nothing to run. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
