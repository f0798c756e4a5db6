// Stand-in for the GDT ad SDK's UnifiedBannerView (com.qq.e.ads.banner2; an ad service, not served here): an empty
// view; every loadAD() reports "no ad" through onNoAD, posted to the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void loadAD() {
        handler.post(() -> listener.onNoAD(AdError.noAd()));
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
