/*
 * Counts AudioRecord's elapsed time: each one-second tick adds 1000 ms and passes the new total to
 * the listener.
 */
package com.evtevan.core.helper.record

import android.os.CountDownTimer

class AudioRecordTimer(private val record: AudioRecord) :
    CountDownTimer(Long.MAX_VALUE, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        record.elapsedMillis += 1000
        record.listener?.onProgress(record.elapsedMillis)
    }

    override fun onFinish() {
    }
}
