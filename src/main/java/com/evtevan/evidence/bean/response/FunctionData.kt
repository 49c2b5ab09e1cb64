/*
 * Describes one feature's access rules as a parcelable bean, with Gson reading login_data and
 * vip_level; its string flags count as on only when they equal "open".
 */
package com.evtevan.evidence.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FunctionData(
    val id: String,
    val name: String,
    val description: String,
    @SerializedName("login_data")
    val isLogin: String,
    @SerializedName("vip_level")
    val vipLevel: Int,
    val createtime: Long,
    val dialog:String = "close"
) : Parcelable {

    /**
     * Any dialog value other than exactly "open", including the "close" default, gives false.
     */
    fun isDialog():Boolean {
        return dialog == "open"
    }

    // VIP-gated functions always require a logged-in user
    fun requiresLogin(): Boolean {
        return vipLevel>0 || isLogin == "open"
    }

}
