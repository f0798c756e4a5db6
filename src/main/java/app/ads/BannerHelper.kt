/*
 * Shows or clears a banner ad inside a FrameLayout container, based on a feature flag and on
 * whether the container already holds a UnifiedBannerView. showBanner hands loading to
 * BannerManager. When BannerManager reports any result, it destroys the banners and hides the
 * container. clearBanner removes every child and hides the container. Both are main-thread
 * methods.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.qq.e.ads.banner2.UnifiedBannerView
import app.config.Features

object BannerHelper {
    /**
     * Checks direct children only, so a banner nested inside another child view is not found.
     */
    private fun hasBanner(layout: FrameLayout): Boolean {
        for (i in 0 until layout.childCount) {
            if (layout.getChildAt(i) is UnifiedBannerView) return true
        }
        return false
    }

    private fun FrameLayout.hideIfNoBanner() {
        if (!hasBanner(this)) this.visibility = View.GONE
    }

    @MainThread
    fun showBanner(activity: Activity, container: FrameLayout) {
        if (!Features.isAdEnabled()) {
            clearBanner(container)
            return
        }
        // Made visible before the duplicate check, so a container left GONE shows its existing
        // banner again instead of loading a second one.
        container.visibility = View.VISIBLE
        if (hasBanner(container)) return
        // The activity is passed as both the context and the activity argument.
        BannerManager.show(
            activity,
            activity,
            container,
            object : BannerManager.BannerListener {
                override fun onListener(success: Boolean, msg: String?, code: Int?) {
                    // runOnUiThread keeps the view changes on the main thread, whichever thread
                    // delivers the callback.
                    activity.runOnUiThread {
                        BannerManager.destroyBanners(container)
                        container.hideIfNoBanner()
                    }
                }
            }
        )
    }

    @MainThread
    fun clearBanner(container: FrameLayout) {
        // Banner views are destroyed before removeAllViews drops every remaining child.
        BannerManager.destroyBanners(container)
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
