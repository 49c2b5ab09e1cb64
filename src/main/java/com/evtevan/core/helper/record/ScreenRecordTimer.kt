/*
 * Broadcasts ACTION_RECORDING with recordParam 100 every second; with a Long.MAX_VALUE duration it
 * ticks until ScreenRecord cancels it.
 */
package com.evtevan.core.helper.record

import android.content.Intent
import android.os.CountDownTimer

class ScreenRecordTimer(private val record: ScreenRecord) :
    CountDownTimer(Long.MAX_VALUE, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        record.content.sendBroadcast(Intent("com.evtevan.ACTION_RECORDING").apply {
            putExtra(
                "recordParam",
                100
            )
        })
    }

    override fun onFinish() {
    }
}
