/*
 * Loads one refreshing banner ad into a FrameLayout and reports no-fill or close events through a
 * BannerListener. show records the activity and listener in singleton fields. loadBanner then
 * clears old banners, builds a UnifiedBannerView sized from the screen width, adds it and starts
 * loading. destroyBanners is public so BannerHelper can tear banners down the same way.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import kotlin.math.roundToInt

object BannerManager {

    /**
     * Overwritten on every show; each load keeps the listener it was shown with.
     */
    private lateinit var mActivity: Activity
    private lateinit var mBannerListener: BannerListener

    @MainThread
    fun show(
        mContext: Context, mActivity: Activity, adContainer: FrameLayout, mBannerListener: BannerListener, remoteProbability: Int? = AdConfig.probability()
    ) {
        this.mActivity = mActivity
        this.mBannerListener = mBannerListener
        loadBanner(adContainer)
    }

    private fun loadBanner(layout: FrameLayout) {
        // Clearing existing banners first leaves at most one banner view in the layout after each
        // load.
        destroyBanners(layout)
        val mBannerListener = mBannerListener // this load's own listener
        val bannerAd = UnifiedBannerView(
            mActivity, "YOUR_BANNER_POS_ID", object : UnifiedBannerADListener {
                override fun onNoAD(error: AdError?) {
                    mBannerListener.onListener(
                        isAvailable = false, errorMessage = error?.errorMsg, errorCode = error?.errorCode
                    )
                }

                override fun onADReceive() {}
                override fun onADExposure() {}
                override fun onADClosed() {
                    // A close is reported as available, with the default message and code.
                    mBannerListener.onListener(isAvailable = true)
                }

                override fun onADLeftApplication() {}
                override fun onADClicked() {}
            })
        bannerAd.setRefresh(30)
        layout.addView(bannerAd, createLayoutParams())
        bannerAd.loadAD()
    }

    fun destroyBanners(container: FrameLayout) {
        // Walks from the last index down, so removeViewAt does not shift children that are still
        // to be visited.
        for (i in container.childCount - 1 downTo 0) {
            val view = container.getChildAt(i)
            if (view is UnifiedBannerView) {
                try {
                    view.destroy()
                } catch (e: Exception) {
                    // A failing destroy is only logged, and the view is still removed below.
                    e.printStackTrace()
                }
                container.removeViewAt(i)
            }
        }
    }

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        val point = Point()
        // Reads mActivity, which only show sets; before any show call, this lateinit access
        // throws.
        mActivity.windowManager.defaultDisplay.getSize(point)
        val width = point.x
        // Height is width divided by 6.4. For example, a 1080 px wide screen gives 168.75, which
        // rounds to 169 px.
        val height = (width / 6.4f).roundToInt()
        return FrameLayout.LayoutParams(width, height)
    }

    interface BannerListener {
        /**
         * Callers that omit the message and code get an empty string and 0, as onADClosed does.
         */
        fun onListener(
            isAvailable: Boolean, errorMessage: String? = "", errorCode: Int? = 0
        )
    }
}
