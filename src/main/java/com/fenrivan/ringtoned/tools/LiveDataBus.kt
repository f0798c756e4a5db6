package com.fenrivan.ringtoned.tools

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Screens' events by key: one LiveData per key that keeps its last value. */
object LiveDataBus {
    private val buses = HashMap<String, StickyLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): StickyLiveData<T> =
        synchronized(buses) { buses.getOrPut(key) { StickyLiveData<T>() } as StickyLiveData<T> }

    class StickyLiveData<T> : LiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        /** Sets the value on the main thread. */
        fun setStickyData(value: T) = setValue(value)

        /** Sets the value from any thread. */
        fun postStickyData(value: T) = postValue(value)

        /** Observes while owner is active; unless sticky, a value set before this call is not delivered. */
        fun observeSticky(owner: LifecycleOwner, sticky: Boolean, observer: Observer<in T>) {
            val seen = if (sticky) -1 else version
            observe(owner) { if (version > seen) observer.onChanged(it) }
        }
    }
}
