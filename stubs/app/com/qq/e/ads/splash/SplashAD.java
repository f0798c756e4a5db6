// Stand-in for the GDT ad SDK's SplashAD (com.qq.e.ads.splash; an ad service, not served here): nothing is shown;
// fetchFullScreenAndShowIn() reports "no ad" through onNoAD, posted to the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        handler.post(() -> listener.onNoAD(AdError.noAd()));
    }
}
