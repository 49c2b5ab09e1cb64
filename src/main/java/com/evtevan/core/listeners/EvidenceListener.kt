/*
 * Callback that reports whether an evidence operation succeeded or failed.
 */
package com.evtevan.core.listeners

interface EvidenceListener {
    fun onResult(isSuccess: Boolean)
}
