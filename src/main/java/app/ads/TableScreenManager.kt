package app.ads

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread

object TableScreenManager {

    private lateinit var activity: Activity
    private lateinit var appContext: Context
    private lateinit var listener: TableScreenListener

    /**
     * Only stores the arguments. Nothing is loaded, and the listener declares no methods to call.
     */
    @MainThread
    fun show(
        mContext: Context, mActivity: Activity, mTableScreenListener: TableScreenListener, remoteProbability: Int? = 0
    ) {
        appContext = mContext
        activity = mActivity
        listener = mTableScreenListener
    }


    interface TableScreenListener {

    }
}
