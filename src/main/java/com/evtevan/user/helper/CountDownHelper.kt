/*
 * Runs a once-per-second countdown and passes the whole seconds left to the callback, ending with
 * 0; starting again first cancels any timer still running.
 */
package com.evtevan.user.helper

import android.os.CountDownTimer

/**
 * 倒计时
 */
class CountDownHelper(private val timeCallback: (second: Long) -> Unit) {
    var timer: CountDownTimer? = null
        private set

    //关闭定时器
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun start(second: Int) {
        cancelTimer()
        val timer = object : CountDownTimer(second * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remainder, so a tick at 59999 ms reports 59.
                val leftTimes: Long = millisUntilFinished / 1000
                timeCallback(leftTimes)
            }

            override fun onFinish() {
                this@CountDownHelper.timer = null
                timeCallback(0)
            }
        }.start()
        this.timer = timer
    }


}
