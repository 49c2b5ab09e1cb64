/*
 * Parcelable record with id, name, introduction, optional website and two Long timestamps; only
 * website may be null.
 */
package com.evtevan.user.bean.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class JustMechanism (
    val id:String,
    val name:String,
    val introduce:String,
    val website:String?,
    val createtime:Long,
    val updatetime:Long
):Parcelable
