// Stand-in for the GDT ad SDK's GDTAdSdk (com.qq.e.comm.managers; not served here): records the app id; start()
// succeeds once initWithoutStart() was called. The stand-in ads it starts never serve an ad.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void start(OnStartListener listener) {
        if (appId == null) listener.onStartFailed(new IllegalStateException("initWithoutStart() was not called"));
        else listener.onStartSuccess();
    }
}
