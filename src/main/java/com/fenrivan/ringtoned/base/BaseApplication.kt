package com.fenrivan.ringtoned.base

import android.app.Application
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import e.b_2
import e.e_2
import e.f_2
import f.u_2
import app.util.KeyValueStore
import app.util.SdkInitializer

class BaseApplication : Application(), f_2 {

    override fun a(): e_2 {
        val components = b_2.a_2().apply {
            a(u_2.b_2())
        }.e()
        return e_2.a_2(this).c(components).e(true).b()
    }
    companion object{
        var instance: BaseApplication? = null
            private set
        fun getApplication(): BaseApplication {
            return instance!!
        }
        var wxApi: IWXAPI? = null

    }
  override fun onCreate() {
        super.onCreate()
        // Set first; getApplication throws NullPointerException if called before this runs.
        instance = this
       MMKV.initialize(this)
        // SDK init is skipped while TAG_FIRST_LAUNCH is true, and a missing key counts as true.
        if (!KeyValueStore.getBoolean("TAG_FIRST_LAUNCH", true))
            SdkInitializer.init(this)

    }
}
