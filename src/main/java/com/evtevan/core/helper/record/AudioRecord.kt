package com.evtevan.core.helper.record

import android.app.Activity
import android.media.MediaRecorder
import android.os.CountDownTimer
import com.evtevan.core.listeners.RecorderListener

class AudioRecord(
    val context: Activity,
    val listener: RecorderListener? = null,
) {

    /**
     * Shared state: AudioRecordTimer and AudioRecordErrorListener read and reset these fields.
     */
    var recorder: MediaRecorder? = null

    /**
     * 计时器
     */
    var timer: CountDownTimer? = null

    /**
     * 是否正在录音
     */
    var recording = false

    /**
     * 总时长
     */
    var elapsedMillis = 0L
}
