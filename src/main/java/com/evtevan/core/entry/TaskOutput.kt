/*
 * Parcelable record describing one task's output file and its metadata.
 */
package com.evtevan.core.entry

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TaskOutput(
	val taskType: Int,
	val file: String,
	val size: Float,
	val createTime: Long,
	val md5: String,
	val hash: String,
	val author: String,
	val encryption: String,
	val location: LocationInfo? = null
) : Parcelable {
	/**
	 * Short form: size and createTime become zero, the four text fields empty strings, location
	 * null.
	 */
	constructor(taskType: Int, file: String) : this(taskType, file, 0f, 0L, "", "", "", "")
}
