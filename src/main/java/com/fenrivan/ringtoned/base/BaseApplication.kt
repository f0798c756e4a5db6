/*
 * Application class that stores itself in a static holder, initializes MMKV, and calls
 * SdkInitializer.init only when KeyValueStore returns false for "TAG_FIRST_LAUNCH", with true
 * passed as the default. It also builds Coil's image loader with video-frame decoding and a
 * crossfade transition.
 */
package com.fenrivan.ringtoned.base

import android.app.Application
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import app.util.KeyValueStore
import app.util.SdkInitializer
import app.transition.CrossfadeTransition

class BaseApplication : Application(), ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        val components = ComponentRegistry.Builder().apply {
            add(VideoFrameDecoder.Factory())
        }.build()
        return ImageLoader.Builder(this).components(components).transitionFactory(CrossfadeTransition.CrossfadeFactory()).build()
    }
    companion object{
        var instance: BaseApplication? = null
            private set
        fun getApplication(): BaseApplication {
            // Throws NullPointerException if called before onCreate has assigned instance.
            return instance!!
        }
        var wxApi: IWXAPI? = null

    }
  override fun onCreate() {
        super.onCreate()
        instance = this
       MMKV.initialize(this)
        if (!KeyValueStore.getBoolean("TAG_FIRST_LAUNCH", true))
            SdkInitializer.init(this)

    }
}
