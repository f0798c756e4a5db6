package app.common

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Paths for the tools' files. Results go where the works list reads them: audio to Music/Ringtone, video to
 * DCIM/Ringtone on external storage. Every new path names no existing file (FFmpeg runs without -y).
 */
object OutputFileFactory {
    private val videoExtensions = setOf("mp4", "3gp", "mkv", "mov", "avi", "flv", "ts", "m4v", "wmv")

    /** A new path for a tool result with this extension (".mp3"), named by the tool's label and the time. */
    fun createOutputPath(context: Context, ext: String, label: String = ""): String {
        val type = if (ext.removePrefix(".").lowercase(Locale.US) in videoExtensions) Environment.DIRECTORY_DCIM
        else Environment.DIRECTORY_MUSIC
        return newFile(File(Environment.getExternalStorageDirectory(), "$type/Ringtone"), label, ext)
    }

    /** A new path in the app's cache for a passing file (the waveform image, the cropped cover). */
    fun createTempPath(context: Context, ext: String): String =
        newFile(context.externalCacheDir ?: context.cacheDir, "temp", ext)

    /** The path the file at [path] gets when renamed to [name]: same folder, same extension. */
    fun renamePath(path: String, name: String): String {
        val file = File(path)
        val ext = file.extension.let { if (it.isEmpty()) "" else ".$it" }
        return File(file.parentFile, name + ext).absolutePath
    }

    private fun newFile(dir: File, label: String, ext: String): String {
        dir.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val base = if (label.isEmpty()) stamp else "${label}_$stamp"
        var file = File(dir, base + ext)
        var n = 1
        while (file.exists()) file = File(dir, "${base}_${n++}$ext")
        return file.absolutePath
    }
}
