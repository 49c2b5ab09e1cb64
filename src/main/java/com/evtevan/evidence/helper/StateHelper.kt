/*
 * Supplies localized success and failure strings from the application context, exposed both as
 * properties and as functions for Kotlin and Java callers.
 */
package com.evtevan.evidence.helper

import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.R

object StateHelper {

    val instance get() = this

    val failText: String
        /**
         * JvmName renames the getter to failText, because the default name getFailText would clash
         * with the function of that name.
         */
        @JvmName("failText") get() = getFailText()

    val successText: String
        @JvmName("successText") get() = getSuccessText()

    fun getFailText() = AppImpl.getAppContext().getString(R.string.fail)

    fun getSuccessText() = AppImpl.getAppContext().getString(R.string.success)
}
