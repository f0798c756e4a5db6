/*
 * Wraps one MediaPlayer for playing a single file by path. The player is kept in the companion
 * object, so every holder, including the lazily built instance, drives that same player, and each
 * constructor call puts a new player there. play resets the player and prepares it synchronously
 * before starting. release stops and resets the player but keeps it, so play can be called again
 * later.
 */
package app.util

import android.media.MediaPlayer

/**
 * 这个只能实现最基础的播放，当播放多个的时候需要一定的修改
 */
class MediaPlayerHolder {
    constructor() {
        mediaPlayer = MediaPlayer()
    }


    fun release() {
        mediaPlayer?.let {
            if (it.isPlaying){
                it.stop()
            }
            it.reset()
        }
    }

    fun play(path: String) {
        mediaPlayer?.let {
            it.reset()
            it.setDataSource(path)
            // prepare blocks until the source is ready and throws if the path can't be read.
            it.prepare()
            it.start()
        }
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        mediaPlayer?.setOnCompletionListener(listener)  //可以null
        // This replaces the registration above; the listener receives the player.
        mediaPlayer?.setOnCompletionListener { player -> listener?.onCompletion(player) }
    }

    val listeners = mutableListOf<MediaPlayer.OnPreparedListener>()

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        mediaPlayer?.let {
            // A new registration replaces the earlier ones, so no old screen's listener is kept;
            // a null listener throws NullPointerException.
            listeners.clear()
            listeners.add(listener!!)
            it.setOnPreparedListener{p:MediaPlayer?-> listeners.forEach {
                it.onPrepared(p)
            }}
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    companion object {
        var instance: MediaPlayerHolder? = null
            get() {
                // The outer check skips the lock once a holder exists, and the inner check stops
                // two threads from each building one.
                if (field == null) {
                    synchronized(MediaPlayerHolder::class.java) {
                        if (field == null) {
                            field = MediaPlayerHolder()
                        }
                    }
                }
                return field
            }
            private set

        private var mediaPlayer: MediaPlayer? = null

    }

}
