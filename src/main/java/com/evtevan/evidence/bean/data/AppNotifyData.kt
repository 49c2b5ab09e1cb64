/*
 * Notification payload carrying a log, URL, name, version and level, which defaults to 0. It is
 * Parcelable so it can be passed between Android components.
 */
package com.evtevan.evidence.bean.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class AppNotifyData(
    val log: String,
    val url: String,
    val name: String,
    val version: Int,
    val level: Int = 0
) : Parcelable
