/*
 * Callbacks for a recording's elapsed-time updates and for its end.
 */
package com.evtevan.core.listeners

interface RecorderListener {
    fun onStop()
    fun onProgress(time: Long)
}
