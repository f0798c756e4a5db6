/*
 * Fetches a splash ad, shows it full screen in a given ViewGroup, and reports the outcome through
 * a SplashListener. show stores the context, activity and listener in singleton fields, then
 * loadSplash builds a SplashAD and starts fetching into the group. Dismissal reports a fixed
 * message with code 999 and empties the group. A no-fill reports the SDK's message and code.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.MainThread
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

object SplashManager {
    private lateinit var mActivity: Activity
    private lateinit var appContext: Context
    private lateinit var splashAd: SplashAD
    private lateinit var mSplashListener: SplashListener

    @MainThread
    fun show(
        mContext: Context, mActivity: Activity, adContainer: ViewGroup, mSplashListener: SplashListener, remoteProbability: Int? = AdConfig.probability()
    ) {
        appContext = mContext
        this.mActivity = mActivity
        this.mSplashListener = mSplashListener
        loadSplash(adContainer)
    }

    private fun loadSplash(group: ViewGroup) {
        val splashAdListener = object : SplashADListener {
            override fun onADDismissed() {
                mSplashListener.onResult(msg = "展示完", code = 999)
                // The listener hears the result before the group's views are removed.
                group.removeAllViews()
            }

            override fun onNoAD(error: AdError?) {
                mSplashListener.onResult(
                    msg = error?.errorMsg.toString(), code = error?.errorCode
                )
            }

            override fun onADPresent() {}
            override fun onADClicked() {}
            override fun onADTick(millisUntilFinished: Long) {}
            override fun onADExposure() {}
            override fun onADLoaded(expireTimestamp: Long) {}
        }

        // Built from mActivity, which only show sets, so show must have run first.
        splashAd = SplashAD(mActivity, "YOUR_SPLASH_POS_ID", splashAdListener, 3000)
        // The ad is fetched, then shown full screen inside the given group.
        splashAd.fetchFullScreenAndShowIn(group)
    }

    interface SplashListener {
        fun onResult(msg: String?, code: Int?)
    }
}
