/*
 * Asks the system media scanner to index one file and tells the listener when it finishes.
 * Connecting starts in the constructor, scanning starts only in the connection callback, and
 * completion disconnects before notifying, so one instance serves one scan.
 */
package app.util

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

//用于媒体扫描连接客户端
class MediaScanner(
    context: Context?,
    path: String?,
    listener: ScanCallback,
) : MediaScannerConnection.MediaScannerConnectionClient {
    private val mMediaScannerConnection: MediaScannerConnection = MediaScannerConnection(context, this)
    private val file: File = File(path)
    private val listener: ScanCallback

    init {
        this.listener = listener
        mMediaScannerConnection.connect()
    }

    override fun onMediaScannerConnected() {
        mMediaScannerConnection.scanFile(file.absolutePath, null)
    }

    override fun onScanCompleted(path: String, uri: Uri) {
        mMediaScannerConnection.disconnect()
        listener.onComplete()
    }

    //用于媒体扫描回调
    fun interface ScanCallback {
        fun onComplete()
    }
}
