/*
 * Holds the context, activity and listener from the latest show call in singleton fields. show
 * only records them, and the listener interface declares no callbacks.
 */
package app.ads

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread

object InterstitialManager {

    private lateinit var activity: Activity
    private lateinit var appContext: Context
    private lateinit var listener: InterstitialListener

    @MainThread
    fun show(
        mContext: Context, mActivity: Activity, mInterstitialListener: InterstitialListener, remoteProbability: Int? = 0
    ) {
        appContext = mContext
        activity = mActivity
        listener = mInterstitialListener
    }


    interface InterstitialListener {

    }
}
