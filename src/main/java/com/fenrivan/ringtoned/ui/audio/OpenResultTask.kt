/*
 * Once the media scan completes, opens AudioPlayActivity with the saved output path under
 * INTENT_TAG, then finishes the fade screen so back navigation skips it.
 */
package com.fenrivan.ringtoned.ui.audio

import android.content.Intent
import androidx.core.os.bundleOf
import app.util.MediaScanner

class OpenResultTask(private val activity: FadeAudioActivity) : MediaScanner.ScanCallback {
    override fun onComplete() {
        val intent = Intent(activity, AudioPlayActivity::class.java)
        intent.putExtras(bundleOf("INTENT_TAG" to activity.outputPath))
        activity.startActivity(intent)
        activity.finish()
    }
}
