package com.evtevan.user.bean.response

import androidx.annotation.Keep

/**
 * 实名认证响应数据
 * @param name 姓名
 * @param idCard 身份证号码
 * @param verificationToken 认证令牌
 */
@Keep
data class VerificationToken(
    val name: String,
    val idCard: String,
    val verificationToken: String,
)
