package app.util

import android.content.ClipboardManager
import android.content.Context
import com.fenrivan.ringtoned.base.BaseApplication

object ClipboardHelper {
    /** The text of the clipboard's first item, or "" when there is none. */
    fun text(): String {
        val context = BaseApplication.getApplication()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip == null || clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }
}
