// Stands in for the ZIM face-verification SDK's ZIMResponse (vendor service).
package com.alipay.face.api

class ZIMResponse(@JvmField var code: Int, @JvmField var reason: String?) {
    companion object {
        /** The code of a passed check. */
        const val CODE_PASSED = 1000
    }
}
