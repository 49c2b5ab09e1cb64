/*
 * Models a sub-account read from JSON; a "登录" rule marks it disabled, and helpers build its
 * description and avatar URI.
 */
package com.evtevan.user.bean.response

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.user.R
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubAccount(
    var nickname: String,
    @SerializedName("id")
    val userId: String,
    var avatar: String?,
    var mobile: String,
    var email: String?,
    var rulelist: MutableList<String>?,
    val remark: String?,
    val createTime: Long,
) : Parcelable {
    /**
     * 是否禁用
     */
    fun disable() = rulelist?.contains("登录") ?: false

    /**
     * 设置为禁用
     */
    fun setDisabled() {
        // Creating the list first lets an account with a null rule list still be disabled.
        if (rulelist == null) rulelist = mutableListOf()
        // Returning early keeps the entry from being added twice.
        if (disable()) return
        rulelist?.add("登录")
    }

    /**
     * 隐藏手机通用
     */
    private fun maskPhoneNumber(phone: String) = if (phone.length >= 11) {
        // For "13812345678" this keeps "138" and "5678", giving "138****5678".
        val s1 = phone.substring(0, 3)
        val s2 = phone.substring(phone.length - 4)
        "$s1****$s2"
    } else phone

    fun getDesc(): String {
        // A null or empty remark shows the masked mobile instead.
        if (TextUtils.isEmpty(remark)) return maskPhoneNumber(mobile)

        return remark ?: ""
    }

    fun getAvatar(context: Context): String {
        // A null or non-http avatar falls back to the default drawable's resource URI.
        return avatar.takeIf { it != null && it.startsWith("http") } ?: toUri(context, R.drawable.ic_avatar_default)
    }

    private fun toUri(context: Context, id: Int) =
        "android.resource://${context.packageName}/drawable" + "/" + context.resources.getResourceEntryName(id)
}
