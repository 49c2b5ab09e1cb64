package com.evtevan.user.bean.response

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evtevan.evidence.user.R
import kotlinx.parcelize.Parcelize

/**
 * 个人用户数据
 * @property userId 用户标识
 * @property nickname 用户昵称
 * @property avatar 用户头像
 * @property mobile 手机号码
 * @property email 电子邮箱
 * @property auth 认证信息
 * @property just JUST信息
 * @property money 可提现金额
 * @property isSubAccount 是否子账号
 * @property createTime 创建时间， Timestamp
 * @property expireTime 上次登录时间， Timestamp
 * @property expiresIn 过期时间， Timestamp
 * @property accessToken 用户token， 用于之后用户登录请求时使用
 */
@Keep
@Parcelize
data class UserData(
    @SerializedName(value = "id") val userId: String,
    var nickname: String,
    var avatar: String?,
    var mobile: String,
    var email: String?,
    val auth: Authentication?,
    var just: JustMechanism?,
    val money: Float,
    @SerializedName(value = "sub_account") val isSubAccount: Boolean,
    @SerializedName(value = "createtime") var createTime: Long,
    @SerializedName(value = "expiretime") var expireTime: Long,
    @SerializedName(value = "expires_in") var expiresIn: Int,
    @SerializedName(value = "token") var accessToken: String?,
) : Parcelable {
    /**
     * 获取给用户展示的手机号（部分隐藏）
     */
    fun getPhone(): String {
        return maskPhoneNumber(mobile)
    }

    /**
     * 用户是否已认证
     */
    fun isAuth(): Boolean {
        // Any non-null auth counts as authenticated; its fields are not checked.
        return auth != null
    }

    /**
     * 获取用户头像
     * @param context 上下文对象，用于获取资源
     * @return 用户头像的URL或默认头像的URI
     */
    fun getAvatar(context: Context): String {
        // 检查avatar是否为null或者没有http协议，未获取到值的用本地默认资源作为头像
        return if (avatar == null || !avatar!!.contains("http")) {
            // 返回默认头像的URI
            context.drawableToUri(R.drawable.ic_avatar_default)
        } else {
            // 返回用户提供的头像URL
            avatar!!
        }
    }

    /**
     * 将手机号部分隐藏, 只保留前三后四的号码
     * @param phone 原手机号码
     * @return 部分隐藏后的手机号码
     */
    private fun maskPhoneNumber(phone: String): String {
        // Numbers shorter than 11 characters, including an empty string, are returned unmasked.
        return if (phone.length < 11) {
            phone
        } else {
            // Keeps the first three and last four digits and always inserts exactly four stars,
            // e.g. "13812345678" becomes "138****5678"; a longer number still gets only four
            // stars.
            phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
        }
    }


    /**
     * Drawable 转 Uri 方法
     */
    private fun Context.drawableToUri(resId: Int): String {
        // Builds the URI from the resource entry name rather than its numeric id;
        // getResourceEntryName throws if resId does not exist.
        return "android.resource://$packageName/drawable/${resources.getResourceEntryName(resId)}"
    }
}
