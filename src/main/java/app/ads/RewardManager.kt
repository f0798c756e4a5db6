/*
 * Loads a reward video ad, shows it as soon as it loads, and reports through a RewardListener
 * whether the reward was earned. loadReward stores the context, activity and listener, then loadAd
 * resets the flag, creates a RewardVideoAD and starts loading. onReward sets the flag, which is
 * read only when the ad closes. Load errors report false with the SDK's message and code.
 */
package app.ads

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

object RewardManager {

    private lateinit var activity: Activity
    private lateinit var mContext: Context
    private var rewardVideoAd: RewardVideoAD? = null
    private lateinit var mIncentiveListener: RewardListener
    private var rewarded: Boolean = false

    @MainThread
    fun loadReward(
        mContext: Context, mActivity: Activity, mIncentiveListener: RewardListener, remoteProbability: Int? = AdConfig.probability()
    ) {
        this.mContext = mContext
        activity = mActivity
        this.mIncentiveListener = mIncentiveListener
        loadAd()
    }

    private fun loadAd() {
        // Reset on each load, so a reward from an earlier ad is not reported for this one.
        rewarded = false

        val rewardListener = object : RewardVideoADListener {
            override fun onADLoad() {
                // Showing happens here, inside the load callback, so no separate show call is
                // needed.
                rewardVideoAd!!.showAD()
            }

            override fun onVideoCached() {}
            override fun onADShow() {}
            override fun onADExpose() {}
            override fun onReward(map: MutableMap<String, Any>?) {
                rewarded = true
            }

            override fun onADClick() {}
            override fun onVideoComplete() {}
            override fun onADClose() {
                // Reads the listener field at close time, so a later loadReward call changes which
                // listener hears this ad's result.
                mIncentiveListener.onListener(isAvailable = rewarded)
            }

            override fun onError(error: AdError?) {
                mIncentiveListener.onListener(
                    isAvailable = false, errorMessage = error?.errorMsg, errorCode = error?.errorCode
                )
            }
        }
        rewardVideoAd = RewardVideoAD(mContext, "YOUR_REWARD_POS_ID", rewardListener, false)
        rewardVideoAd!!.loadAD()
    }

    interface RewardListener {
        fun onListener(
            isAvailable: Boolean, errorMessage: String? = "", errorCode: Int? = 0
        )
    }
}
