/*
 * Callbacks for media playback: ready, finished, position updates and error codes.
 */
package com.evtevan.core.listeners

import androidx.annotation.Keep

@Keep
interface PlayerListener {
    fun prepared()
    fun completion(duration: Long)
    fun progress(time: Long, duration: Long)
    fun error(what: Int, extra: Int)
}
