// Stands in for the ZIM face-verification SDK's ZIMFacadeBuilder (vendor service).
package com.alipay.face.api

import android.content.Context

object ZIMFacadeBuilder {
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") context: Context): ZIMFacade = ZIMFacade()
}
