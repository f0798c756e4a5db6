/*
 * Helpers for files addressed by path and for media content URIs. The path helpers delete, rename
 * and split names using java.io.File and plain string scans. getPath turns document, content and
 * file URIs into filesystem paths, and hands content URIs to getDataColumn, which reads the _data
 * column through the ContentResolver. The two delete-by-path methods remove MediaStore rows whose
 * _data equals the given path.
 */
package app.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

object FileUtils {

    /**
     * 删除音频文件
     */
    fun deleteFile(path: String): Boolean {
        val file: File = File(path)
        // A missing path or a directory gives false without touching the filesystem.
        return if (file.exists() && file.isFile()) file.delete() else false
    }

    /**
     * 重命名文件(File.renameTo 不会刷新媒体缓存，导致媒体扫描服务扫描不到的现象)
     *
     * @param fromFileString  源文件地址路径
     * @param toFileString    目标文件地址路径
     */
    fun renameFile(fromFileString:String, toFileString:String): Boolean {
        var fromFile = File(fromFileString)
        var toFile = File(toFileString )
        // The result of renameTo tells the caller whether the file moved.
        return fromFile.renameTo(toFile)
    }

    /**
     * 从目录以及文件名获取不带后缀的文件名
     */
    fun getFileNameWithoutExtension(path: String): String {
        // Uses the last slash and the last dot: "a/b.mp3" and "/sdcard/x.y/b.mp3" give "b"; no
        // extension gives "".
        val start: Int = path.lastIndexOf("/")
        val end: Int = path.lastIndexOf(".")
        // A name with no slash gets "" too, so "b.mp3" gives "", and a trailing dot such as
        // "/a/b." gives "b".
        return if (start != -1 && end > start) {
            path.substring(start + 1, end)
        } else {
            ""
        }
    }

    /**
     * 获取文件扩展名
     *
     * @param fileName 文件名称
     */
    fun getFileExtension(fileName: String): String {
        // Characters up to a space are trimmed, and the last dot-separated piece wins. "song.mp3"
        // gives "mp3", "a.tar.gz" gives "gz", "noext" gives "" and ".hidden" gives "hidden".
        // Kotlin's split keeps trailing empty pieces, so "name." gives "".
        return fileName.trim { it <= ' ' }.split("\\.".toRegex()).toTypedArray()
            .run {
                if (this.size >= 2) {
                    return this[this.size - 1]
                } else {
                    return ""
                }
            }
    }

    /**
     * Returns null for a null URI, for document authorities other than the three handled, and for
     * schemes other than content and file.
     */
    fun getPath(context:Context, uri:Uri?):String? {
        if (null == uri) return null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val authority = uri.authority
            if ("com.android.externalstorage.documents" == authority) {
                // The document id takes the form volume:relative path. "primary:Music/a.mp3" maps
                // under the external storage directory, and any other volume, such as
                // "1234-ABCD:x", maps to "/storage/1234-ABCD/x".
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                return if ("primary" == type) Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
                else "/storage/" + type + "/" + split[1]
            }
            if ("com.android.providers.downloads.documents" == authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A "raw:" id already holds a path, so only the first "raw:" is removed.
                // "raw:/sdcard/Download/a.mp3" gives "/sdcard/Download/a.mp3".
                if (docId.startsWith("raw:")) {
                    return "raw:".toRegex().replaceFirst(docId, "")
                }
                // Any other id must parse as a number; an id that doesn't (e.g. "msf:12") gives null.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), docId.toLongOrNull() ?: return null
                )
                return getDataColumn(context, contentUri)
            }
            if ("com.android.providers.media.documents" == authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // An id such as "audio:42" picks the audio collection and row 42, which is then
                // resolved through getDataColumn.
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                val contentUri: Uri
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                } else {
                    return null
                }
                return getDataColumn(context, ContentUris.withAppendedId(contentUri, split[1].toLong()))
            }
            return null
        }
        var scheme = uri.scheme
        var data:String? = null
        // Content URIs need a query to find their path, while file URIs already carry it.
        if (ContentResolver.SCHEME_CONTENT == scheme) data = getDataColumn(context, uri)
        else if (ContentResolver.SCHEME_FILE == scheme) data = uri.path
        return data
    }
    /**
     * Reads _data from the first row only. It gives null when the query returns no cursor or no
     * rows, or when anything throws, including a null uri or a missing column. The cursor is
     * closed in finally on every path.
     */
    fun getDataColumn(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            if (cursor != null && cursor!!.moveToFirst()) {
                val index = cursor!!.getColumnIndexOrThrow(column)
                return cursor!!.getString(index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * The row count from delete is dropped, so callers can't tell whether any row matched.
     */
    fun deleteAudioByPath(context: Context, filepath:String):Unit {
        val whereArgs = arrayOf(filepath)
        // Both branches match the _data column exactly, so "/a/b" never deletes "/a/bc.mp3".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", whereArgs)
        } else {
            context.contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + "=?",
                    whereArgs)
        }
    }

    /**
     * Like deleteAudioByPath, but it works on the video collection.
     */
    fun deleteVideoByPath(context: Context, filepath:String):Unit {
        val whereArgs = arrayOf(filepath)
        // As in the audio version, both branches match the path exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", whereArgs)
        } else {
            context.contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?",
                    whereArgs)
        }
    }


}
