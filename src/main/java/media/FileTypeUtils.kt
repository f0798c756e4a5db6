package media

/** Tells a file's kind by its extension, ignoring case. */
object FileTypeUtils {
    private val AUDIO = setOf("mp3", "aac", "m4a", "wav", "flac", "awb", "amr", "webm", "ogg", "aiff", "opus", "wma")
    private val VIDEO = setOf("mp4", "3gp", "mkv", "mov", "avi", "flv", "ts", "m4v", "wmv")
    private val IMAGE = setOf("jpg", "jpeg", "png", "gif", "webp", "heic", "heif", "bmp", "dng")

    private fun ext(name: String) = name.substringAfterLast('.', "").lowercase()

    fun isAudioFile(name: String) = ext(name) in AUDIO

    fun isVideoFile(name: String) = ext(name) in VIDEO

    /** A photo or a video, the kinds that belong in DCIM. */
    fun isCameraMediaFile(name: String) = ext(name).let { it in VIDEO || it in IMAGE }
}
