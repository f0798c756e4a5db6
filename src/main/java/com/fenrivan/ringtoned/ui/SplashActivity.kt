/*
 * Launch screen that decides how and when to reach MainActivity while also fetching remote
 * settings into KeyValueStore. On a first launch (TAG_FIRST_LAUNCH missing or true) a consent
 * dialog gates SDK initialisation. Agreeing opens the main screen after 1000 ms, and declining
 * closes the app screen. Later launches either show a splash ad through SplashManager or simply
 * wait 1500 ms. Separately, initData stores the ad and discuss flags and the daily watch limits
 * from two requests, and resets the watch counter when the server time leaves the stored window.
 */
package com.fenrivan.ringtoned.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ads.AdDefaults
import app.ads.SplashManager
import app.util.KeyValueStore
import app.util.SdkInitializer
import app.util.SystemBarHelper
import com.fenrivan.ringtoned.MainActivity
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.bean.AppInfo
import com.fenrivan.ringtoned.bean.TimesBean
import com.fenrivan.ringtoned.databinding.ActivitySplashBinding
import com.fenrivan.ringtoned.net.ApiManager
import com.fenrivan.ringtoned.net.ApiObserver
import com.fenrivan.ringtoned.net.ApiResponse
import com.fenrivan.ringtoned.view.SecrecyDialog
import app.config.Features

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivityKt<ActivitySplashBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarHelper.setStatusBarStyle(this, false, true)
    }

    override fun initEvent() {}

    override fun initView() {
        //第一次启动
        if (KeyValueStore.getBoolean("TAG_FIRST_LAUNCH", true)) {
            //弹出密约对话框
            SecrecyDialog(this, object : SecrecyDialog.OnAgreeListener {
                // The flag is written false only here, after the SDK is initialised, so the dialog
                // keeps appearing on each launch until the user agrees.
                override fun onAgree() {
                    //初始化SDK
                    SdkInitializer.init(this@SplashActivity)
                    KeyValueStore.encodeValue("TAG_FIRST_LAUNCH", false)
                    openMainAfter(1000)
                }
                // Declining writes nothing, so the dialog is shown again on the next launch.
                override fun onDisagree() {
                    finish()
                }
            }).show()
        } else {
            if (Features.isAdEnabled()) {
                SplashManager.show(this,this,binding.splashContainer,object : SplashManager.SplashListener{
                    // The message and code are ignored, so any splash ad outcome leads to
                    // MainActivity after 100 ms.
                    override fun onResult(msg: String?, code: Int?) {
                        openMainAfter(100)
                    }
                })
            }else {
                openMainAfter(1500)
            }
        }
    }

    /**
     * Two independent requests are observed with this activity as lifecycle owner, and neither
     * waits for the other.
     */
    fun getDiscuss() {
        ApiManager.getDiscuss().observe(
            this,
            object: ApiObserver<AppInfo>() {
                override fun onFailure(code: Int, errorMsg: String?) {
                    // A failed request stores both flags as false.
                    KeyValueStore.encodeValue("showAdvert", false)
                    KeyValueStore.encodeValue("showDiscuss", false)
                }
                override fun onSuccess(response: ApiResponse<AppInfo>?) {
                    // The safe calls mean a missing body or data passes null rather than throwing.
                    KeyValueStore.encodeValue("showAdvert", response?.data?.aBooleanAd)
                    KeyValueStore.encodeValue("showDiscuss", response?.data?.aBoolean)
                }
            })
        ApiManager.getTimes().observe(
            this,
            object: ApiObserver<TimesBean>() {
                override fun onSuccess(response: ApiResponse<TimesBean>?) {
                    KeyValueStore.encodeValue("MAX_TIMES", response?.data!!.times)
                    KeyValueStore.encodeValue("WATCH_MAX_TIMES", response.data!!.videoTimes)
                    // When the stored NOW_TIME and the server timestamp fall outside the same
                    // window, as judged by AdDefaults, the watch counter restarts at 0 and the
                    // server timestamp becomes the new reference.
                    if (!AdDefaults.isSameTimeWindow(KeyValueStore.getLong("NOW_TIME")!!
                            ,response.data!!.responseTimestamp
                        )) {
                        KeyValueStore.encodeValue("WATCH_TIMES",0)
                        KeyValueStore.encodeValue("NOW_TIME",response.data!!.responseTimestamp)
                    }
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    // Only MAX_TIMES gets a fallback of 2. WATCH_MAX_TIMES, WATCH_TIMES and
                    // NOW_TIME keep their stored values.
                    KeyValueStore.encodeValue("MAX_TIMES", 2)
                }
            })
    }

    override fun initData() {
        getDiscuss()
    }

    private fun openMainAfter(delayMs: Long) {
        // Posting through the root view runs the navigation on the main thread after the delay.
        // The callers pass 1000, 100 or 1500 ms.
        binding.root.postDelayed({ openMain(this) }, delayMs)
    }

    private fun openMain(activity: SplashActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(bundleOf())
        activity.startActivity(intent)
        // Finishing removes the splash from the back stack once MainActivity starts.
        activity.finish()
    }

}
