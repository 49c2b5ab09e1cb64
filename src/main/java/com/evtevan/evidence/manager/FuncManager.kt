package com.evtevan.evidence.manager

object FuncManager {

    /**
     * Any code outside 200 to 700 gets the generic label.
     */
    fun getTypeByCode(code: Int): String {
        return when (code) {
            200 -> "拍照取证"
            300 -> "网页取证"
            400 -> "录音取证"
            500 -> "录像取证"
            600 -> "录屏取证"
            700 -> "保全证据"
            else -> "取证"
        }
    }

    /**
     * An unknown label maps to 200, so getTypeByCode(999) does not round-trip.
     */
    fun getCodeByType(type: String): Int {
        return when (type) {
            "拍照取证" -> 200
            "网页取证" -> 300
            "录音取证" -> 400
            "录像取证" -> 500
            "录屏取证" -> 600
            "保全证据" -> 700
            else -> 200
        }
    }

}
