// Stand-in for the JPush Android SDK JCommonService: the service an app extends and declares so the SDK
// can run in its process. Here it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
