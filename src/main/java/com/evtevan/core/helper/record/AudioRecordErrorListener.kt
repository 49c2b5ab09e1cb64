/*
 * Tears down a failed AudioRecord: releases its recorder, cancels its timer, clears the
 * keep-screen-on flag and tells the listener recording stopped.
 */
package com.evtevan.core.helper.record

import android.media.MediaRecorder
import android.view.WindowManager

class AudioRecordErrorListener(private val record: AudioRecord) :
    MediaRecorder.OnErrorListener {

    override fun onError(recorder: MediaRecorder?, what: Int, extra: Int) {
        record.recorder?.let {
            // stop() can throw after an error; the throw is swallowed so release() still runs.
            try { it.stop() } catch (e: RuntimeException) { }
            it.release()
        }
        record.recorder = null
        record.timer?.cancel()
        record.timer = null
        record.recording = false
        record.context.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        record.listener?.onStop()
    }
}
