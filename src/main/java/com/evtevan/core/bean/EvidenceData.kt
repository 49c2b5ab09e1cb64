package com.evtevan.core.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Parcelable record of file path, size, editable title and creation time, kept through shrinking.
 */
@Keep
@Parcelize
data class EvidenceData(val file: String, val size: Long, var title: String, val createTime: Long) : Parcelable
