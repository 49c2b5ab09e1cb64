/*
 * Mutable money and duration values; duration defaults to -1.
 */
package com.evtevan.core.entry

import androidx.annotation.Keep

@Keep
data class Config(
    var money: Float = 0f, //任务金额
    var duration: Float = -1f, //试用时长
) {

}
