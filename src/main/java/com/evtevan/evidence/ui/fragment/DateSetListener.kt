/*
 * Converts a date picked in a DatePickerDialog into epoch milliseconds in the Calendar's zone and
 * passes it to the callback: type 0 gives the day's first instant, and any other type gives its
 * last whole second.
 */
package com.evtevan.evidence.ui.fragment

import android.app.DatePickerDialog
import android.icu.util.Calendar
import android.widget.DatePicker

class DateSetListener(
    private val calendar: Calendar,
    private val callback: (ts: Long) -> Unit,
    private val type: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, y: Int, m: Int, d: Int) {
        when (type) {
            0 -> {
                calendar.set(y, m, d, 0, 0, 0)
                // set(y, m, d, h, min, s) leaves the millisecond field unchanged, so it is cleared
                // here.
                calendar[Calendar.MILLISECOND] = 0
                callback(calendar.timeInMillis)
            }

            else -> {
                calendar.set(y, m, d, 0, 0, 0)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar[Calendar.MILLISECOND] = 0
                callback(calendar.timeInMillis)
            }
        }
    }
}
