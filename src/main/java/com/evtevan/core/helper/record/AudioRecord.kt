package com.evtevan.core.helper.record

import android.app.Activity
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import com.evtevan.core.listeners.RecorderListener
import java.io.File
import top.dratevex.common.helper.log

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

    /**
     * Records into a new timestamped file in dir; returns its path, or null when the recorder
     * could not start.
     */
    fun startRecording(dir: String): String? {
        val path = File(dir, "${System.currentTimeMillis()}.mp3").path
        return if (record(path)) path else null
    }

    /**
     * Records AAC from the microphone into path; false when the recorder could not start.
     */
    fun record(path: String): Boolean {
        if (recording) return false
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(path)
            mediaRecorder.setOnErrorListener(AudioRecordErrorListener(this))
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            log(e)
            mediaRecorder.release()
            return false
        }
        recorder = mediaRecorder
        recording = true
        elapsedMillis = 0L
        timer = AudioRecordTimer(this).start()
        return true
    }

    fun stopRecord() {
        timer?.cancel()
        timer = null
        recorder?.let {
            // stop() throws when nothing was captured yet; the file is then unusable but the
            // recorder is still released.
            try {
                it.stop()
            } catch (e: Exception) {
                log(e)
            }
            it.release()
        }
        recorder = null
        recording = false
    }

    fun release() {
        stopRecord()
    }

    companion object {
        /** Largest value MediaRecorder.getMaxAmplitude returns. */
        const val AMPLITUDE_MAX = 32767
    }
}
