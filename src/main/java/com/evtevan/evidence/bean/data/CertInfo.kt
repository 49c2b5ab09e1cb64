/*
 * Certificate record built as a data class, which generates equality and copy methods. @Keep stops
 * shrinking from removing or renaming it. creditCode is the only nullable field.
 */
package com.evtevan.evidence.bean.data

import androidx.annotation.Keep

@Keep
data class CertInfo(
    val certNo: String,
    val userType: String,
    val epName: String,
    val creditCode: String?,
    val contact: String,
    val idcard: String,
    val evId: String,
    val txHash: String,
    val evHash: String,
    val txTime: String,
    val blockHeight: String
)
