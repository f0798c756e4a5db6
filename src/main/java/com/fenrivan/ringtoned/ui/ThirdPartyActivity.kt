/*
 * Takes a file that another app shares or opens with this one and copies it into public storage,
 * then continues to MainActivity. The first URI is pulled from a send, send-multiple or view
 * intent. A single worker thread copies it under a prefixed name into DCIM or Music, and a media
 * scan is started on the result. Success opens the main screen after 500 ms, while any failure
 * shows an error and finishes. initView must run before initData, because it creates the executor
 * that initData submits to. The loading indicator shown before the copy is dismissed on both
 * outcomes.
 */
package com.fenrivan.ringtoned.ui

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.TextUtils
import androidx.core.os.bundleOf
import app.util.MediaScanner
import com.fenrivan.ringtoned.MainActivity
import com.fenrivan.ringtoned.base.BaseActivityKt
import com.fenrivan.ringtoned.databinding.ActivityThirdPartyBinding
import com.fenrivan.ringtoned.view.HintDialog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import media.FileTypeUtils

class ThirdPartyActivity : BaseActivityKt<ActivityThirdPartyBinding>() {

    /**
     * Uses a single thread, so submitted copies run one at a time, off the main thread.
     */
    private var executor: ExecutorService? = null

    private val hintDialog by lazy {
        HintDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        executor = Executors.newSingleThreadExecutor()
    }

    override fun initEvent() {}

    override fun onDestroy() {
        // A copy still running completes; the worker thread then ends.
        executor?.shutdown()
        super.onDestroy()
    }

    /**
     * Scan completion is ignored; navigation is timed by a fixed delay instead.
     */
    class ShareCallback : MediaScanner.ScanCallback {
        override fun onComplete() {}
    }

    /**
     * Only one URI is ever returned, even for multi-file shares. Any other action yields null.
     */
    private fun extractUri(intent: Intent): Uri? {
        return when (intent.action) {
            Intent.ACTION_SEND -> extractSingleUri(intent)
            Intent.ACTION_SEND_MULTIPLE -> extractMultipleUri(intent)
            Intent.ACTION_VIEW -> intent.data
            else -> null
        }
    }

    private fun extractSingleUri(intent: Intent): Uri? {
        // API 33 and later use the typed getter; older releases fall back to the deprecated
        // untyped one.
        val streamUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        }
        // When there is no stream extra, the first clip data item is used; an empty clip gives
        // null.
        if (streamUri != null) return streamUri

        return intent.clipData?.let { clip ->
            if (clip.itemCount > 0) clip.getItemAt(0).uri else null
        }
    }

    private fun extractMultipleUri(intent: Intent): Uri? {
        val uris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        }
        // Takes the first URI of the list. An absent or empty list falls back to the single-item
        // lookup.
        if (!uris.isNullOrEmpty()) return uris[0]
        return extractSingleUri(intent)
    }

    override fun initData() {
        val uri = extractUri(intent)
        // With nothing to read, the user sees a message and the screen closes without starting a
        // copy.
        if (uri == null) {
            hintDialog.showMessage("无法读取分享文件~")
            finish()
            return
        }

        showLoading("文件读取中...")

        executor!!.submit {
            importSharedFile(this, uri)
        }
    }

    private fun importSharedFile(activity: ThirdPartyActivity, uri: Uri) {
        try {
            // Every exception, including the name check in copyUriToStorage, lands in the catch
            // and is posted back to the main thread as a read error.
            val savePath = activity.copyUriToStorage(activity, uri)
            MediaScanner(activity, savePath, ShareCallback())
            activity.binding.splashContainer.postDelayed({
                openMainAfterImport(activity)
            }, 500)
        } catch (e: Exception) {
            activity.binding.splashContainer.post { showReadError(activity) }
        }
    }

    private fun queryDisplayName(resolver: ContentResolver, uri: Uri): String? {
        // Non-content URIs, such as file URIs, have no display name here, so the caller falls back
        // to path-based names.
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        return try {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // The column index can be -1 when the provider omits it, and the value can
                        // be null. Both cases give null.
                        if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                            cursor.getString(columnIndex)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
        } catch (e: Exception) {
            null
        }
    }

    fun copyUriToStorage(context: Context, uri: Uri): String {
        val contentResolver = context.contentResolver
        // Names are tried in order. First the display name, then the last path segment if it has a
        // dot and is not all digits ("12345" is rejected, "song.mp3" kept), then the text after
        // the final slash of the lowercased path, and finally "share_" plus the current millis.
        var fileName: String = queryDisplayName(contentResolver, uri)
            ?.takeIf { it.isNotEmpty() }
            ?: uri.lastPathSegment
                ?.takeIf { it.contains(".") && !it.matches(Regex("\\d+")) }
                ?.takeIf { it.isNotEmpty() }
            ?: uri.path?.lowercase(Locale.getDefault())?.let { getLastSegment(it) }
                .takeIf { !it.isNullOrEmpty() }
            ?: "share_${System.currentTimeMillis()}"

        // File(...).name keeps only the last component, so "a/b.mp3" becomes "b.mp3" before the
        // prefix is added.
        fileName = "文件分享_${File(fileName).name}"
        val outputDir = File(
            Environment.getExternalStoragePublicDirectory(
                when {
                    // Camera media goes to DCIM. Audio and every other type go to Music.
                    FileTypeUtils.isCameraMediaFile(fileName) -> Environment.DIRECTORY_DCIM
                    FileTypeUtils.isAudioFile(fileName) -> Environment.DIRECTORY_MUSIC
                    else -> Environment.DIRECTORY_MUSIC
                }
            ),
            fileName,
        )

        // The resolved file's parent must equal the chosen public directory. Otherwise an
        // exception aborts the copy before any stream is opened.
        val parentDir = outputDir.parentFile?.canonicalFile
        if (parentDir == null || outputDir.canonicalFile.parentFile != parentDir) {
            throw IllegalArgumentException("Invalid file name: $fileName")
        }

        // Both streams are closed whether the copy succeeds or fails.
        contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(outputDir).use { os -> copyStream(input, os) }
        }
        // This absolute path is what the media scanner is given.
        return outputDir.absolutePath
    }

    fun copyStream(input: InputStream, os: OutputStream) {
        // Uses a 1 MiB buffer. read returns -1 at end of stream, and each chunk is written with
        // its actual length, so a short final read writes only those bytes.
        val bufferSize = 1024 * 1024
        val buf = ByteArray(bufferSize)
        var len: Int
        while (input.read(buf).also { len = it } >= 0) {
            os.write(buf, 0, len)
        }
        os.flush()
        input.close()
        os.close()
        // The loading indicator is dismissed as soon as the bytes are written, before the scan and
        // navigation.
        dismissLoading()
    }

    private fun getLastSegment(str: String): String {
        return if (TextUtils.isEmpty(str)) {
            ""
        } else {
            val lastIndex = str.lastIndexOf("/")
            // For example, "/storage/music/song.mp3" gives "song.mp3". A path without a slash
            // gives "", which the caller treats as missing.
            if (lastIndex == -1) "" else str.substring(lastIndex + 1)
        }
    }

    /**
     * Error path: hides loading, shows the failure message and closes the screen.
     */
    private fun showReadError(activity: ThirdPartyActivity) {
        activity.dismissLoading()
        activity.hintDialog.showMessage("文件读取失败~")
        activity.finish()
    }

    /**
     * Success path: hides loading, starts MainActivity without extras and removes this screen.
     */
    private fun openMainAfterImport(activity: ThirdPartyActivity) {
        activity.dismissLoading()
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(bundleOf())
        activity.startActivity(intent)
        activity.finish()
    }
}
