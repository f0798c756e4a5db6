/*
 * Lists the device's audio or video files from MediaStore on the IO dispatcher. Both loaders run
 * one query that differs only in the content URI and in the type tag stored in each row: 0 for
 * audio and 1 for video, as MediaScanner tags them. A null cursor gives an empty list.
 */
package media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fenrivan.ringtoned.bean.MediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device's audio and video files as listed by MediaStore, newest first. */
object MediaRepository {

    suspend fun loadAudioList(context: Context): ArrayList<MediaInfo> =
        query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 0)

    suspend fun loadVideoList(context: Context): ArrayList<MediaInfo> =
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1)

    @Suppress("DEPRECATION") // DATA is still how the tools reach the file
    private suspend fun query(context: Context, uri: Uri, type: Int) = withContext(Dispatchers.IO) {
        val list = ArrayList<MediaInfo>()
        // The reads below go by index, so this order sets the indexes: 0 is _ID and 6 is
        // DISPLAY_NAME.
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.DISPLAY_NAME,
        )
        context.contentResolver.query(uri, columns, null, null,
            MediaStore.MediaColumns.DATE_MODIFIED + " DESC")?.use { c ->
            while (c.moveToNext()) {
                // A row with no path is dropped, and a row with no display name is named from its
                // path, so /sdcard/Music/a.mp3 is named a.mp3.
                val path = c.getString(1) ?: continue
                list.add(MediaInfo(c.getLong(0), path, c.getString(2), c.getLong(3), c.getLong(4),
                    c.getLong(5), c.getString(6) ?: path.substringAfterLast('/'), false, false, type))
            }
        }
        list
    }
}
