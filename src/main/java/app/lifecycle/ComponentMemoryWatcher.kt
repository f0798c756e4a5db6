package app.lifecycle

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import controller.BannerController
import controller.NoopController
import controller.createManaged
import host.AdHost
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ComponentMemoryWatcher : ComponentCallbacks2, BannerController.ControllerListener {

    @Volatile var isReady: Boolean = false
        private set

    val context: Context
    private val ownerRef: WeakReference<AdHost>
    private val cache: BannerController
    private val released = AtomicBoolean(false)

    /**
     * Without preload, the host is not prepared and the no-op controller's readiness becomes the
     * initial isReady.
     */
    constructor(host: AdHost, ctx: Context, preload: Boolean) {
        context = ctx
        ownerRef = WeakReference(host)
        cache = if (preload) {
            host.prepare()
            createManaged(ctx, this, null)
        } else {
            NoopController()
        }
        isReady = cache.isReady()
    }

    fun register() {
        context.registerComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val host = ownerRef.get() ?: run {
            release()
            return
        }
    }

    /**
     * Low memory is handled as the strongest trim level.
     */
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        // A cleared host reference means the owner is gone, so the watcher unregisters itself and
        // releases its cache.
        val host = ownerRef.get() ?: run {
            release()
            return
        }
        host.prepare()

        host.onTrim(level)
    }

    override fun onResult(ok: Boolean) {
        val host = ownerRef.get() ?: run {
            release()
            return
        }
        host.prepare()
        isReady = ok
    }

    fun release() {
        // getAndSet makes release run once, even when several callbacks find the host gone.
        if (released.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        cache.release()
    }

    companion object
}
