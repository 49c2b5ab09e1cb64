/*
 * Describes a priced item from the server and derives display values from it on every read.
 * finalPrice applies the discount only inside its time window. unit formats that price to two
 * decimals in the default locale and passes it into a string resource with the description. icon
 * picks a drawable by the item's name.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.R
import java.util.Locale

@Keep
data class FeeData(
    val id: String,
    val name: String,
    val description: String,
    val billing: String,//计费方式
    val price: Float,//价格
    val discounts: Float,//折扣
    @SerializedName("start_date") val startTime: Long,//折扣开始时间
    @SerializedName("end_date") val endTime: Long//折扣结束时间
) {
    val unit: String
        get() = AppImpl.getAppContext().getString(
            R.string.price_show, String.format(Locale.getDefault(), "%.2f", finalPrice), description
        )

    val finalPrice: Float
        get() {
            // start_date and end_date are in seconds.
            val currentTimeStamp = System.currentTimeMillis() / 1000
            // The window runs from start+1 inclusive to end exclusive. For example, with start
            // 100, end 200, price 10 and discounts 0.8, seconds 101 to 199 give 8.0, and 100 or
            // 200 give 10.
            return if (startTime + 1 <= currentTimeStamp && currentTimeStamp < endTime) {
                price * discounts
            } else price
        }

    /**
     * Any name not listed falls back to the security icon.
     */
    val icon: Int
        get() = when (name) {
            "录像取证" -> R.drawable.func_video_icon
            "拍照取证" -> R.drawable.func_photo_icon
            "录音取证" -> R.drawable.func_audio_icon
            "网页取证" -> R.drawable.func_webpage_icon
            "录屏取证" -> R.drawable.func_screen_icon
            else -> R.drawable.func_security_icon
        }
}
