package media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.fenrivan.ringtoned.bean.MediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The audio and video files of one folder (not its subfolders), newest first. */
object MediaScanner {

    suspend fun scanDirectory(context: Context, dir: String): List<MediaInfo> = withContext(Dispatchers.IO) {
        val files = File(dir).listFiles()?.filter {
            it.isFile && (FileTypeUtils.isAudioFile(it.name) || FileTypeUtils.isVideoFile(it.name))
        } ?: emptyList()
        files.sortedByDescending { it.lastModified() }.map { scanFile(context, it.absolutePath) }
    }

    /** One file as MediaInfo, e.g. a download handed on to an editor. */
    fun scanFile(context: Context, path: String): MediaInfo {
        val f = File(path)
        return MediaInfo(0, f.absolutePath, f.nameWithoutExtension, f.lastModified() / 1000, f.length(),
            durationOf(context, f), f.name, false, false, if (FileTypeUtils.isVideoFile(f.name)) 1 else 0)
    }

    /** In milliseconds; 0 when the file cannot be read. */
    private fun durationOf(context: Context, file: File): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.fromFile(file))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }
}
