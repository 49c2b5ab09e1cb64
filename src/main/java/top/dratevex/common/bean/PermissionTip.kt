/*
 * Title and prompt message pair; only the title can be reassigned.
 */
package top.dratevex.common.bean

import androidx.annotation.Keep

@Keep
data class PermissionTip(
     var title: String, /*标题*/
     val msg: String,  /*提示语*/
)
