/*
 * Mutable result holder: nullable data, code defaulting to 0, optional message.
 */
package top.dratevex.common.bean

import androidx.annotation.Keep

@Keep
data class ResultInfo<T> (
    var  data: T? = null,
    var code: Int = 0 ,
    var message: String? = null,
)
