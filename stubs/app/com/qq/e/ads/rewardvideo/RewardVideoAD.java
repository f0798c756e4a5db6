// Stand-in for the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo; an ad service, not served here): no ad is
// ever loaded or shown, so loadAD() and showAD() report "no ad" through onError (posted to the main thread) and
// onReward is never called: nothing is granted.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> listener.onError(AdError.noAd()));
    }

    public void showAD() {
        handler.post(() -> listener.onError(AdError.noAd()));
    }
}
