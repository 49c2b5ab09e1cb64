package com.evtevan.evidence.bean.data

/**
 * Only connect may be null; every other field is required.
 */
data class FeedbackData(
    /**
     * @param type 反馈类型
     */
    val type: String,
    /**
     * @param content 反馈内容
     */
    val content: String,
    val device: String,
    /**
     * @param connect 联系方式
     */
    val connect: String?
)
