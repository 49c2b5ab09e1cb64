package com.evtevan.evidence.helper

import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.R

object StateHelper {

    /**
     * Reads from the application context, so no Activity is needed.
     */
    fun getFailText() = AppImpl.getContext().getString(R.string.fail)

    fun getSuccessText() = AppImpl.getContext().getString(R.string.success)
}
