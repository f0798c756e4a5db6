package app.ffmpeg

import android.os.Handler
import android.os.Looper
import app.config.Features
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode

/** Runs one FfmpegCommands string through FFmpegKit and reports back on the main thread. */
object AudioConverter {

    interface ConvertCallback {
        fun onProgress(progress: Int)
        fun onFinish()
        fun onError(message: String)
    }

    /**
     * Runs [command]; progress is the processed time over [durationMs] in percent (none when the length is
     * unknown). On success one use of a non-empty [key] is counted, then onFinish; otherwise onError.
     */
    fun convert(key: String, durationMs: Long, command: String, callback: ConvertCallback) {
        val main = Handler(Looper.getMainLooper())
        FFmpegKit.executeAsync(command, { session ->
            val rc = session.returnCode
            main.post {
                if (ReturnCode.isSuccess(rc)) {
                    if (key.isNotEmpty()) Features.addTimes(key)
                    callback.onFinish()
                } else {
                    callback.onError(session.failStackTrace ?: session.output ?: "ffmpeg failed: $rc")
                }
            }
        }, null, { statistics ->
            if (durationMs > 0) {
                val percent = (statistics.time.toDouble() * 100 / durationMs).toInt().coerceIn(0, 100)
                main.post { callback.onProgress(percent) }
            }
        })
    }
}
