// Stands in for the ZIM face-verification SDK's ZIMCallback (vendor service).
package com.alipay.face.api

fun interface ZIMCallback {
    fun response(response: ZIMResponse): Boolean
}
